// Stand-in for the device SDK's YuntaiCommand (pan-tilt-zoom head command).
package com.symetia.netdevice.devtype;

public enum YuntaiCommand {
    Stop,
    MoveUp,
    MoveDown,
    MoveLeft,
    MoveRight,
    ApertureUp,
    ApertureDown,
    ZoomUp,
    ZoomDown,
    FocusUp,
    FocusDown,
    WindshieldWiperStart,
    WindshieldWiperStop,
    SetPresetPosition,
    InvokePresetPosition,
    ClearPresetPosition,
    LightOn,
    LightOff
}
