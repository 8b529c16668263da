/*
 * One shared instance reads JSON into the type that a TypeReference describes.
 */
package common.utils

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper

/** JSON reading through one Jackson ObjectMapper. */
class JsonManager {

    /**
     * JSON fields with no matching property are skipped instead of failing the read.
     */
    private val mapper = ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    /**
     * constructType keeps generic arguments, such as a list's element type.
     */
    fun fromJson(json: String, type: TypeReference<*>): Any? =
        mapper.readValue(json, mapper.typeFactory.constructType(type))

    companion object {
        private val instance = JsonManager()

        fun getInstance(): JsonManager? = instance
    }
}
