/*
 * Tells the shared JSON converter which class the widgets response column reads and writes.
 */
package com.valraren.tda.components.cydatia.models.db.widgets

import app.typeconverters.ObjectJsonConverter

class CydaTiaWidgetsResponseEntityConverter : ObjectJsonConverter<CydaTiaWidgetsResponseEntity>() {
    override fun clazz(): Class<CydaTiaWidgetsResponseEntity> {
        return CydaTiaWidgetsResponseEntity::class.java
    }
}
