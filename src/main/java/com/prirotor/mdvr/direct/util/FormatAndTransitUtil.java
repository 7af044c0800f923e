/*
 * Number-formatting and unit helpers: fixed-decimal strings, Celsius/Fahrenheit conversion, and
 * decoding of temperature strings given in hundredths of a degree.
 */
package com.prirotor.mdvr.direct.util;

import java.text.DecimalFormat;

public class FormatAndTransitUtil {
	
	/**
	 * Multiplying a raw reading by the unit scales it, e.g. 512 * 1/256 = 2.0.
	 */
	public static final double ACCEL_UNIT_THREE = 1.0/256.0;//3轴加速度单位
	public static final double ACCEL_UNIT_SIX = 1.0/4096.0;//6轴加速度单位
	
	public static String retainTowDecimal(double number) {
		DecimalFormat format = new DecimalFormat("#0.00");
		return format.format(number);
	}
	
	public static String retainFiveDecimal(double number) {
		DecimalFormat format = new DecimalFormat("#0.00000");
		return format.format(number);
	}
	
	public static double temperatureCToF(double celsius) {// 转换温度
		return celsius * 1.8 + 32;
	}
	
	public static double temperatureFToC(double fahrenheit) {// 转换温度
		return  (fahrenheit - 32) / 1.8;
	}
	
	public static String getFormatedTemperature(String temperature, boolean isCelsius) {
		
		int length = temperature.length();
		
		DecimalFormat dcmFormat = new DecimalFormat("#0.00");

		// Strings of up to four characters are read as hundredths, so 2534 gives 25.34. Longer
		// strings drop their first character and negate the rest, so -0512 gives -5.12. When
		// isCelsius is true, the result goes through temperatureCToF and is returned in
		// Fahrenheit.
		if (length < 5) {
			double tmpTem = Double.parseDouble(temperature) / 100;
			if (isCelsius) {
				tmpTem = FormatAndTransitUtil.temperatureCToF(tmpTem);
			}
			return dcmFormat.format(tmpTem);
		} else {
			double tmpTem = Double.parseDouble(temperature.substring(1,
					temperature.length())) / 100;
			// Zero is not negated, so a long zero reading formats as 0.00 rather than -0.00.
			if (tmpTem != 0)
				tmpTem = -tmpTem;
			if (isCelsius) {
				tmpTem = FormatAndTransitUtil.temperatureCToF(tmpTem);
			}
			return dcmFormat.format(tmpTem);
		}
	}
}
