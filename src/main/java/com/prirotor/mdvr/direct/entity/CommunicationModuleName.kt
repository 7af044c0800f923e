package com.prirotor.mdvr.direct.entity

/**
 * Names of the cellular modules, by the model code the device reports.
 */
object CommunicationModuleName {

    private val communicationModuleNames = CommunicationModuleNames

    /** An unknown code gives the localized "unknown" label at index 0. */
    fun getCommunicationModelName(code: Int): String {
        val names = communicationModuleNames()
        return if (code in names.indices) names[code] else names[0]
    }
}
