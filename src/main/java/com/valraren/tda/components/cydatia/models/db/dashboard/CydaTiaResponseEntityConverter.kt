/*
 * Room type converter for the dashboard payload column; its only own code names the class
 * ObjectJsonConverter works with.
 */
package com.valraren.tda.components.cydatia.models.db.dashboard

import app.typeconverters.ObjectJsonConverter

class CydaTiaResponseEntityConverter : ObjectJsonConverter<CydaTiaResponseEntity>() {
    override fun clazz(): Class<CydaTiaResponseEntity> {
        return CydaTiaResponseEntity::class.java
    }
}
