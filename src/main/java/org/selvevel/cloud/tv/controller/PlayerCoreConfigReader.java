/*
 * Reads the "plcore.mdesc" asset as XML with a pull parser, on whatever thread runs it. The text
 * of each version element is passed to VMTVApp.setUrl when the latest module element before it had
 * "playercore" as its first attribute value.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.util.Xml;

import java.io.InputStream;

import org.selvevel.cloud.tv.VMTVApp;
import org.xmlpull.v1.XmlPullParser;
import renterix.me.vms.lib.util.LogUtil;

final class PlayerCoreConfigReader implements Runnable {
    final MainController controller;

    PlayerCoreConfigReader(MainController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        try {
            VMTVApp app = VMTVApp.getInstance();
            Context context = controller.activity;
            // try-with-resources closes the stream. A missing asset or malformed XML throws into
            // the outer catch, which silently ends parsing.
            try (InputStream inputStream = context.getAssets().open("plcore.mdesc")) {
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(inputStream, "UTF-8");
            int evtType = xmlParser.getEventType();
            String curName = null;
            while (evtType != XmlPullParser.END_DOCUMENT) {
                switch (evtType) {
                    case XmlPullParser.START_TAG: {
                        String tag = xmlParser.getName();
                        if ("module".equals(tag)) {
                            // The attribute is taken by position, not by name, so attribute order
                            // in the asset matters.
                            curName = xmlParser.getAttributeValue(0);
                            LogUtil.info("name -- " + curName);
                        } else if ("version".equals(tag)) {
                            // nextText leaves the parser on the end tag, so the next() below
                            // continues after this element.
                            String version = xmlParser.nextText();
                            LogUtil.info("version -- " + version);
                            if ("playercore".equals(curName)) {
                                app.setUrl(version);
                            }
                        }
                        break;
                    }

                    default:
                        break;
                }
                evtType = xmlParser.next();
            }
            }
        } catch (Exception ex) {

        }
    }
}
