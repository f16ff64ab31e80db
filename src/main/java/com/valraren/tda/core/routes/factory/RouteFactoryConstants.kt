package com.valraren.tda.core.routes.factory

/**
 * Constants and enums for the routing system.
 */
object RouteFactoryConstants {

    /**
     * Defines the possible launch actions for route navigation.
     */
    enum class LaunchAction {
        /** Standard forward navigation */
        LAUNCH,

        /** Launch and clear the entire stack */
        LAUNCH_AND_CLEAR_STACK,

        /** Launch for result */
        LAUNCH_FOR_RESULT,

        /** Pop last fragment then launch new one */
        POP_LAST_FRAGMENT_AND_LAUNCH,

        /** Clear stack for destination tab then launch */
        CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH,
    }
}
