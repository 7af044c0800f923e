/*
 * Maps the device's default locale to a numeric language code string, choosing first by language
 * and, for Chinese only, also by country and script.
 */
package com.prirotor.mdvr.direct.constants;

import java.util.Locale;

public class PreferenceConstant {

    /**
     * 获取app语言类型
     */
    public static String getLanguage() {
        // Languages not listed fall back to "1", the same code as "en". For "zh", only country CN
        // with a script other than Hant yields "0": zh-Hans-CN and plain zh-CN give "0", while
        // zh-Hant-CN and zh-TW give "15".
        switch (Locale.getDefault().getLanguage()) {
            case "zh":
                if ("CN".equals(Locale.getDefault().getCountry())) {
                    String script = Locale.getDefault().getScript();
                    if ("Hans".equals(script)) {
                        return "0";
                    } else if ("Hant".equals(script)) {
                        return "15";
                    }
                    return "0";
                } else {
                    return "15";
                }
            case "en":
                return "1";
            case "fr":
                return "11";
            case "ru":
                return "12";
            case "pt":
                return "7";
            case "tr":
                return "6";
            case "ja":
                return "19";
            default:
                return "1";
        }
    }
}
