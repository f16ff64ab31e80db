// Stand-in for the Tealium Kotlin SDK's Environment and LogLevel, which no registry serves.
package com.tealium.core

enum class Environment(val environment: String) {
    DEV("dev"),
    QA("qa"),
    PROD("prod"),
}

enum class LogLevel(val level: Int) {
    DEV(0),
    QA(1),
    PROD(2),
    SILENT(Int.MAX_VALUE),
}
