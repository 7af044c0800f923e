/*
 * Builds, on every call, a new array of communication module model names. Its first slot holds the
 * localized unknown label, read from the application's string resources.
 */
package com.prirotor.mdvr.direct.entity

import com.prirotor.mdvr.direct.MyApp
import com.prirotor.mdvr.direct.R

/**
 * Implements a no-argument function type, so callers can invoke the object directly to get the
 * array.
 */
internal object CommunicationModuleNames : () -> Array<String> {
    override fun invoke(): Array<String> {
        // This is resolved on each invocation, so the first entry follows the app's current
        // language.
        val unknown = MyApp.getInstance().getString(R.string.unknown)
        return arrayOf(
            unknown,//UNKNOWN
            "U6300", "C5300", "U8300", "U8300W",
            "U8300C", "MU709s-2", "MU709s-6", "ME909s-821",
            "ME909s-120", "MS43B", "MC7354", "EM350",
            "ME3760", "LE910", "SLM630B","SIM7100C",
            "SIM7100CE","EC20CEQD","EC20CEFD","WP7603",
            "WP7607","WP7610","CLM920","SLM730","EC25",
            "SLM790","L610","EC200","RM815","SIM7600CE",
            "MC7455","RM500U","EM7411","EM9191",
            "ME3630","HL7539","MC7421","MC7411",
            "SLM320","N720V5","F03X","EC200D")
    }

}
