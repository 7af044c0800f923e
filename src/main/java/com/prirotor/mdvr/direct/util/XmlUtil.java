/*
 * Parses a GPX-style track from a stream with an XmlPullParser, producing one GPSDataEntity per
 * trkpt element. Latitude and longitude come from that element's first two attributes, time and
 * speed from child elements, and each entity is added to the list when its trkpt end tag arrives.
 * Parse and number errors propagate to the caller.
 */
package com.prirotor.mdvr.direct.util;

import android.util.Xml;

import com.prirotor.mdvr.direct.entity.GPSDataEntity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

//Xml解析
public class XmlUtil {
    /**
     * @param inputStream 输入流
     * @return 解析出的轨迹点列表
     * @throws XmlPullParserException 抛异常给调用者
     */
    public static List<GPSDataEntity> parse(InputStream inputStream) throws XmlPullParserException, IOException {
        List<GPSDataEntity> datas = null;
        GPSDataEntity data = null;
        //获得xml文件pull解析器
        XmlPullParser parser = Xml.newPullParser();
        //给xml的解析器传输流和编码
        parser.setInput(inputStream, "UTF-8");
        //获得现在文档的类型,根据此类型来判断起始标签结束标签
        int type = parser.getEventType();
        //只要文档没有解析完就继续解析
        while (type != XmlPullParser.END_DOCUMENT) {
            switch (type) {
                case XmlPullParser.START_DOCUMENT:
                    // The parser's first event is START_DOCUMENT, so the list exists before any
                    // end tag adds to it.
                    datas = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    if ("trkpt".equals(parser.getName())) {
                        data = new GPSDataEntity();
                        //第一个属性为纬度，第二个属性为经度
                        data.setLatitude(Float.parseFloat(parser.getAttributeValue(0)));
                        data.setLongitude(Float.parseFloat(parser.getAttributeValue(1)));
                    }
                    // Precondition: speed must follow a trkpt start tag, since data is null until
                    // the first one; a time before it (header metadata) is skipped.
                    if("time".equals(parser.getName()) && data != null){
                        // nextText returns the element's text and leaves the parser on its end
                        // tag, so the next() below moves past that element.
                        data.setTime(parser.nextText());
                    }else if("speed".equals(parser.getName())){
                        // A missing or non-numeric value makes Float.parseFloat throw
                        // NumberFormatException, which reaches the caller unchecked.
                        data.setSpeed(Float.parseFloat(parser.nextText()));
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("trkpt".equals(parser.getName())) {
                        // The same entity object is added once, at its own end tag; time or speed
                        // tags after it but before the next trkpt would modify that already-added
                        // entity.
                        datas.add(data);
                    }
                    break;
            }
            type = parser.next();//进下一个子节点
        }
        return datas;
    }

}
