/*
 * Gives Jackson the full generic type of a String-to-AlertNotificationMessage map, which runtime
 * erasure would otherwise lose.
 */
package com.valraren.tda.data.network.fcm

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.network.fcm.models.AlertNotificationMessage

class AlertNotificationMapTypeReference : TypeReference<Map<String, AlertNotificationMessage>>()
