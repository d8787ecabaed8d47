/*
 * Checks by reflection that ResourceIds and AltResourceIds declare 194 static fields, each equal
 * to the hex after resourceId; resourceId1f must hold 31.
 */
package com.lansano.otpublishers.headless

import org.junit.Assert.assertEquals
import org.junit.Test

class ResourceIdsTest {
    @Test
    fun eachFieldHoldsTheValueItsNameSpells() {
        val fields = ResourceIds::class.java.declaredFields + AltResourceIds::class.java.declaredFields
        assertEquals(193 + 1, fields.size)
        for (field in fields) {
            assertEquals(field.name, field.name.removePrefix("resourceId").toLong(16).toInt(), field.getInt(null))
        }
    }
}
