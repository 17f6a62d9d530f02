/*
 * Application subclass that, after the parent's setup, initializes the vivo ad manager with the
 * app ID, turns on its log, and fills adconfigPrefMap with ad display rules. The rules are three
 * int arrays plus a percent and a delay, whose values are chosen by a result from a_2.
 * getProductCode separately parses an asset XML and returns the text of the string entry named
 * product_code, or an empty string.
 */
package com.gartelor;

import android.util.Log;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VOpenLog;
import com.xss.zycsfcs.vivo.a_2;

import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 1. 初始化VivoAdManager.
 */
public class GameApplication extends com.xssvivo.GameApplication {

    //广告规则信息
    public Map adconfigPrefMap = new HashMap();


    /**
     * initAdConfig is called here only after the ad manager has been initialized with
     * Constants.APP_ID.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        //初始化 VivoAdManager
        VivoAdManager.getInstance().init(this, Constants.APP_ID);
        //初始化Log
        VOpenLog.setEnableLog(true);

        //初始化广告信息
        initAdConfig();
    }


    /*获取广告标识与规则信息*/
    public void initAdConfig() {
        // Nothing is stored unless a_2.c() returns true; otherwise the map stays empty.
        if (a_2.c()) {

            //Start the init process
            int result = a_2.a("XqJVWDe1JjjCvgtm1");
            //初始化显示规则
            int[] alwaysArray = {2, 3, 4, 8, 9};
            int[] otherArray = {1, 5, 6, 7, 10};
            int[] originalArray = {1, 4, 5, 6, 7, 10};
            // Defaults go in before result is checked, so they remain when result is not positive
            // or when caseresult is 0 or unmatched.
            adconfigPrefMap.put("alwaysArray", alwaysArray);
            adconfigPrefMap.put("otherArray", otherArray);
            adconfigPrefMap.put("originalArray", originalArray);
            adconfigPrefMap.put("otherPrecent", 0);
            adconfigPrefMap.put("originalDelayTime", 0.f);

            if (result > 0) {
                int caseresult = a_2.b();
                Log.e("GameApplication", "InitConfig success and the configre is" + caseresult);
                // For example, caseresult 2 sets otherPrecent to 50 and originalDelayTime to 1.0f,
                // while 1 gives 30 and 0.7f. The values are stored boxed as Integer and Float, so
                // readers must cast to those types.
                switch (caseresult) {
                    case 1:
                        adconfigPrefMap.put("otherPrecent", 30);
                        adconfigPrefMap.put("originalDelayTime", 0.7f);
                        Log.e("GameApplication", "In case 1 is" + caseresult);
                        break;
                    case 2:
                        adconfigPrefMap.put("otherPrecent", 50);
                        adconfigPrefMap.put("originalDelayTime", 1.0f);
                        Log.e("GameApplication", "In case 2 is" + caseresult);
                        break;
                    case 3:
                        adconfigPrefMap.put("otherPrecent", 70);
                        adconfigPrefMap.put("originalDelayTime", 1.0f);
                        Log.e("GameApplication", "In case 3 is" + caseresult);
                        break;
                    case 4:
                        adconfigPrefMap.put("otherPrecent", 100);
                        adconfigPrefMap.put("originalDelayTime", 1.0f);
                        Log.e("GameApplication", "In case 4 is" + caseresult);
                        break;
                    case 0:
                    default:
                        break;
                }
            } else {
                Log.e("GameApplication", "InitConfig Faild" + result);
            }

        }
    }

    /**
     * 获取产品编码
     */
    public String getProductCode() {
        String ret = "";
        try {
            // 创建 DocumentBuilderFactory 实例
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            // 创建 DocumentBuilder 实例
            DocumentBuilder builder = builderFactory.newDocumentBuilder();
            // 通过 DocumentBuilder 创建 Document 实例
            Document document = builder.parse(this.getAssets().open("quicksdk2.xml"));
            // 得到 String 标签下的所有资源
            NodeList nodeList = document.getDocumentElement().getElementsByTagName("string");
            // Each matching entry overwrites ret, so the last string named product_code wins. Any
            // asset or parse error leaves the empty string.
            for (int i = 0; i < nodeList.getLength(); i++) {
                Element element = (Element) nodeList.item(i);
                String name = element.getAttribute("name");
                if ("product_code".equals(name)) {
                    ret = element.getTextContent();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
