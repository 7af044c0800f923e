/*
 * Plain holder of seven integer fields, each starting at 0.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration.entity

class PCAE {

    var W = 0
    var FM = 0
    var RT = 0
    var DN = 0
    var FL = 0
    var LT = 0
    var SM = 0

}
