/*
 * Drives a network speed test screen. initViews binds the gauge, four digit wheels and info
 * labels, and fills them from Wi-Fi or wired interface data. startTestSpeed2 connects the test
 * library to the session's media server with a SpeedTestCallback, which writes status flags and
 * speeds into this controller's package-visible fields. Speeds are mapped to a needle angle and a
 * progress target, and the needle, wheels and seek circle are animated from those fields; progress
 * is stepped by runnables posted on uiHandler. onDestroy stops the library and drops pending
 * handler work, and onBackPressed leaves only when the test is done, has no server, or the network
 * is gone.
 */
package org.selvevel.cloud.tv.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.EthernetManager;
import android.net.NetworkInfo;
import android.net.NetworkUtils;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.AppHelper;
import org.selvevel.cloud.tv.settings.NetworkStatus;
import org.selvevel.cloud.tv.ui.adapter.WheelAdapter;
import org.selvevel.cloud.tv.ui.view.CompletionListener;
import org.selvevel.cloud.tv.ui.view.NetSpeedWheelView;
import org.selvevel.cloud.tv.ui.view.SeekCircle;
import org.selvevel.libvdmtest.VDMTestUtils;
import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.util.ChannelUtil;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.PlayerSession;

public final class TestNetSpeedController extends AbstractController {
    /**
     * Code the callback posts to uiHandler when the library reports type 0.
     */
    static final int UI_MSG_CONOECT_SUCCESS = 4;

    /**
     * Code posted by the callback for types 1, 2 and 3.
     */
    static final int UI_MSG_CONOECT_TIMEOUT = 5;

    private WifiInfo wifiInfo;

    private WifiManager wifiManager;

    /**
     * Progress ring stepped between fromProgress and toProgress by the add and dec runnables.
     */
    SeekCircle seekCircle;

    /**
     * Four cyclic wheels show testSpeed as two digits, a point, then two digits, left to right.
     * Each has a listener that snaps it onto its digit after a scroll.
     */
    NetSpeedWheelView firstWheel;

    NetSpeedWheelView secondWheel;

    NetSpeedWheelView thirdWheel;

    NetSpeedWheelView fourthWheel;

    LinearLayout wifiLayout;

    LinearLayout ethLayout;

    private TextView netTypeText;

    private TextView ipText;

    private TextView maskText;

    private TextView gatewayView;

    private TextView dnsView;

    private TextView macView;

    /**
     * Gauge needle, made fully transparent in initViews and rotated by doPointer.
     */
    ImageView pointerImage;

    TextView netTypeView;

    TextView statusView;

    private String netType;

    private String ipAddress;

    private String maskAddress;

    private String gatewayAddress;

    private String macAddress;

    /**
     * Angle in degrees the needle should reach; written by speedToAngle and read by doPointer.
     */
    float pointerTargetDegrees = 0f;

    /**
     * Speed whose digits doPointer writes onto the wheels.
     */
    float testSpeed = 0f;

    /**
     * Angle the needle currently rests at. doPointer starts each rotation here and then moves it
     * to the target, so successive rotations chain smoothly.
     */
    float pointerDegrees = 0f;

    float lastSpeed = 0f;

    /**
     * Pattern with at least two integer and two fraction digits, so 7.5 formats as 07.50.
     */
    DecimalFormat speedFormat = new DecimalFormat("00.00");

    /**
     * Per-wheel digits of testSpeed, first being the tens digit. The wheel listeners read these
     * when scrolling ends.
     */
    int fourthDigit = 0;

    int thirdDigit = 0;

    int secondDigit = 0;

    int firstDigit = 0;

    /**
     * Digits from the previous doPointer call, used to work out how far each wheel must scroll.
     */
    int prevFourthDigit = 0;

    int prevThirdDigit = 0;

    int prevSecondDigit = 0;

    int prevFirstDigit = 0;

    /**
     * Average speeds from every progress status of the current test; cleared when the library
     * reports type 0.
     */
    List<Float> speedList = new ArrayList<Float>();

    /**
     * Set by the callback at test end, by onDestroy, and when no server exists. onBackPressed lets
     * the user leave while it is true.
     */
    boolean testFinished = false;

    /**
     * True from the connect-success status until a failure, disconnect or restart status.
     */
    boolean connected = false;

    /**
     * Value the seek circle shows before its next step. It is a float so it can be compared with
     * fractional targets from speedToProgress.
     */
    float fromProgress = 0;

    /**
     * Seek circle target from speedToProgress, in the range 0 to 90.
     */
    float toProgress = 0;

    /**
     * False while an add or dec runnable chain is still heading for toProgress; true once it
     * arrives or after a reset.
     */
    boolean progressIdle = true;

    /**
     * Server taken from the player session. A null value means no test started, and onBackPressed
     * then lets the user leave.
     */
    private ServerInfo testServer;

    /**
     * Status codes, delayed messages and progress runnables all queue here, so clearing it in
     * onDestroy stops them together.
     */
    final NetSpeedHandler uiHandler = new NetSpeedHandler(this);

    /**
     * Listeners are held in fields so onDestroy removes the same instances doPointer registered.
     */
    CompletionListener c = new FirstWheelListener(this);

    CompletionListener cc = new SecondWheelListener(this);

    CompletionListener ccc = new ThirdWheelListener(this);

    CompletionListener cccc = new FourthWheelListener(this);

    // Rotates the pointer to the current speed and spins the digit wheels to its value.
    void doPointer() {
        LogUtil.info(" TestNetSpeedNewController  doPointer 指针转动 " + pointerDegrees
                + "toDegress" + pointerTargetDegrees);
        // The pivot sits at the needle image's left edge and 9.8 of its heights above it. The 3000
        // ms duration matches the wheel scrolls, and fillAfter keeps the final angle instead of
        // snapping back.
        Animation animation = new RotateAnimation(pointerDegrees, pointerTargetDegrees,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -9.8f);
        animation.setDuration(3000);
        animation.setFillAfter(true);
        pointerImage.startAnimation(animation);
        // A speed of 7.5 gives 07.50, so the five-character branch reads characters 0, 1, 3 and 4
        // as 0, 7, 5 and 0. A six-character result such as 123.45 matches no branch and leaves the
        // digits as they were.
        String speedStr = speedFormat.format(testSpeed);
        if (speedStr.trim().length() == 5) {
            fourthDigit = Integer.parseInt("" + speedStr.trim().charAt(4));
            thirdDigit = Integer.parseInt("" + speedStr.trim().charAt(3));
            secondDigit = Integer.parseInt("" + speedStr.trim().charAt(1));
            firstDigit = Integer.parseInt("" + speedStr.trim().charAt(0));
        } else if (speedStr.trim().length() == 4) {
            fourthDigit = Integer.parseInt("" + speedStr.trim().charAt(3));
            thirdDigit = Integer.parseInt("" + speedStr.trim().charAt(2));
            secondDigit = Integer.parseInt("" + speedStr.trim().charAt(0));
            firstDigit = 0;
        } else if (speedStr.trim().length() == 3) {
            fourthDigit = 0;
            thirdDigit = Integer.parseInt("" + speedStr.trim().charAt(2));
            secondDigit = Integer.parseInt("" + speedStr.trim().charAt(0));
            firstDigit = 0;
        }
        LogUtil.info("TestNetSpeedNewController  doWheel length " + speedStr.trim().length()
                + ",a_first+b_second+c_third+d_forth  " + firstDigit + " " + secondDigit + "." + thirdDigit + fourthDigit);
        LogUtil.info("TestNetSpeedNewController doWheel val  " + speedStr);
        // The next rotation starts from this angle.
        pointerDegrees = pointerTargetDegrees;
        LogUtil.info("TestNetSpeedController doPointer().df.format(testSpeed) " + speedFormat.format(testSpeed));

        // Wheels only scroll forward. From 0 a wheel moves by the new digit; otherwise it moves 10
        // minus the old digit plus the new one, so 3 to 7 takes 14 steps and 7 to 3 takes 6. The
        // extra 1500 steps add spin.
        int firstSteps;
        if (prevFirstDigit == 0) {
            firstSteps = firstDigit;
        } else {
            firstSteps = 9 - prevFirstDigit + firstDigit + 1;
        }
        firstSteps += 1500;
        firstWheel.scroll(firstSteps, 3000);
        // When the scroll ends, the registered listener snaps this wheel onto firstDigit; the
        // other three wheels work the same way.
        firstWheel.addCompletionListener(c);

        int secondSteps;
        if (prevSecondDigit == 0) {
            secondSteps = secondDigit;
        } else {
            secondSteps = 9 - prevSecondDigit + secondDigit + 1;
        }
        secondSteps += 1500;
        secondWheel.scroll(secondSteps, 3000);
        secondWheel.addCompletionListener(cc);

        int thirdSteps;
        if (prevThirdDigit == 0) {
            thirdSteps = thirdDigit;
        } else {
            thirdSteps = 9 - prevThirdDigit + thirdDigit + 1;
        }
        thirdSteps += 1500;
        thirdWheel.scroll(thirdSteps, 3000);
        thirdWheel.addCompletionListener(ccc);

        int fourthSteps;
        if (prevFourthDigit == 0) {
            fourthSteps = fourthDigit;
        } else {
            fourthSteps = 9 - prevFourthDigit + fourthDigit + 1;
        }
        fourthSteps += 1500;
        fourthWheel.scroll(fourthSteps, 3000);
        fourthWheel.addCompletionListener(cccc);

        // The digits are saved only after all four scroll distances are computed, so the next call
        // measures from them.
        prevFirstDigit = firstDigit;
        prevSecondDigit = secondDigit;
        prevThirdDigit = thirdDigit;
        prevFourthDigit = fourthDigit;
    }

    /**
     * Queues codes 0 and 3 on uiHandler 5.5 s from now, 2.5 s after the 3 s needle and wheel
     * animations would end.
     */
    void scheduleDelayedMessages() {
        uiHandler.sendEmptyMessageDelayed(0, 5500);
        uiHandler.sendEmptyMessageDelayed(3, 5500);
    }

    /**
     * Posts one new step 100 ms later. The runnable reposts itself until fromProgress drops to the
     * target.
     */
    public final void scheduleDecProgress() {
        uiHandler.postDelayed(new DecProgressRunnable(this), 100);
    }

    /**
     * Same as the decreasing version, but for upward steps.
     */
    public final void scheduleAddProgress() {
        uiHandler.postDelayed(new AddProgressRunnable(this), 100);
    }

    public TestNetSpeedController(FragmentActivity act, Handler handler) {
        super(act, handler);
    }

    @Override
    public final void init() {}

    /**
     * Sets testFinished so back can exit, and marks progress idle. It then detaches the wheel
     * listeners and disconnects the test library. Finally it clears the inherited handler and
     * uiHandler, which drops pending progress steps and delayed messages.
     */
    public final void onDestroy() {
        progressIdle = true;
        testFinished = true;
        firstWheel.removeCompletionListener(c);
        secondWheel.removeCompletionListener(cc);
        thirdWheel.removeCompletionListener(ccc);
        fourthWheel.removeCompletionListener(cccc);
        VDMTestUtils.disconnectVtxServer();
        LogUtil.info("VDMTestUtils  onDestroy");
        handler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onError2(Exception e, String stg) {}

    /**
     * Must run before doPointer, startTestSpeed2 or onDestroy, which use the views bound here. It
     * also reads the network type and fills the info labels.
     */
    public final void initViews(View root) {
        seekCircle = (SeekCircle) root.findViewById(R.id.seekCircle);

        firstWheel = (NetSpeedWheelView) root.findViewById(R.id.speed_0);
        secondWheel = (NetSpeedWheelView) root.findViewById(R.id.speed_1);
        thirdWheel = (NetSpeedWheelView) root.findViewById(R.id.speed_2);
        fourthWheel = (NetSpeedWheelView) root.findViewById(R.id.speed_3);
        setupWheel(firstWheel);
        setupWheel(secondWheel);
        setupWheel(thirdWheel);
        setupWheel(fourthWheel);

        pointerImage = (ImageView) root.findViewById(R.id.pointerImageView);
        pointerImage.setAlpha(0.0f);

        wifiLayout = (LinearLayout) root.findViewById(R.id.wifi_network);
        ethLayout = (LinearLayout) root.findViewById(R.id.eth_network);

        netTypeText = (TextView) root.findViewById(R.id.net_type);
        ipText = (TextView) root.findViewById(R.id.ip_info);
        maskText = (TextView) root.findViewById(R.id.mask_info);
        gatewayView = (TextView) root.findViewById(R.id.gateway_info);
        dnsView = (TextView) root.findViewById(R.id.dns_info);
        macView = (TextView) root.findViewById(R.id.mac_info);

        netTypeView = (TextView) root.findViewById(R.id.test_net_type);
        statusView = (TextView) root.findViewById(R.id.test_status);
        netType = checkNetworkType(activity);
        if(netType.equals("wifi")){
            netTypeText.setText(activity.getResources().getString(R.string.text_net_type) + "   " + activity.getResources().getString(R.string.net_type_wlan));
            LogUtil.info("TestNetSpeedNewController  setWifiInfos net_type " + activity.getResources().getString(R.string.net_type_wlan));
            // The WifiManager is fetched once and reused on later calls.
            if (wifiManager == null) {
                wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
            }
            wifiInfo = wifiManager.getConnectionInfo();
            // Starts true, so the wired fallback runs only when Wi-Fi is connected but reports
            // 0.0.0.0. If the Wi-Fi info is null or not connected, the labels are left untouched.
            boolean isGetIpAddress = true;
            NetworkStatus status = new NetworkStatus(activity);
            if (wifiInfo != null && status.isWifiConnected()) {
                String ipAddress = AppHelper.formatIpAddress(wifiInfo.getIpAddress());
                if (!"0.0.0.0".equals(ipAddress)) {
                    isGetIpAddress = true;
                    LogUtil.info("TestNetSpeedNewController setWifiInfos  ipAddress " + ipAddress);
                    ipText.setText(activity.getResources().getString(R.string.text_ip) + "   " + ipAddress);
                    if (wifiInfo != null) {
                        if (wifiInfo.getMacAddress() != null) {
                            String macStr = wifiInfo.getMacAddress().toUpperCase();
                            LogUtil.info("TestNetSpeedNewController setWifiInfos macStr " + macStr);
                            macView.setText(activity.getResources().getString(R.string.text_mac) + "   " + macStr);
                        }
                    }
                    DhcpInfo dhcp = wifiManager.getDhcpInfo();
                    if (dhcp != null) {
                        String netmaskIpS = AppHelper.formatIpAddress(dhcp.netmask);
                        LogUtil.info("TestNetSpeedNewController setWifiInfos 子网掩码netmaskIpS " + netmaskIpS);
                        // The mask shown comes from getNetmask's interface scan; dhcp.netmask is
                        // only logged.
                        String netMask = getNetmask();
                        LogUtil.info("TestNetSpeedNewController setWifiInfos 子网掩码printIpAddressAndSubnettest() " + netMask);
                        maskText.setText(activity.getResources().getString(R.string.text_mask) + "   " + getNetmask());
                        String dnsIps = AppHelper.formatIpAddress(dhcp.dns1);
                        LogUtil.info("TestNetSpeedNewController  setWifiInfos dnsIps " + dnsIps);
                        dnsView.setText(activity.getResources().getString(R.string.text_dns) + "   " + dnsIps);
                        String getwayIpS = AppHelper.formatIpAddress(dhcp.gateway);
                        LogUtil.info("TestNetSpeedNewController setWifiInfos getwayIpS " + getwayIpS);
                        gatewayView.setText(activity.getResources().getString(R.string.text_gateway) + "   " + getwayIpS);
                    }
                } else {
                    isGetIpAddress = false;
                }
            }
            // Falls back to wired details and hides DNS, because setEthInfo has no DNS value to
            // show.
            if(!isGetIpAddress){
                setEthInfo();
                dnsView.setVisibility(View.GONE);
            }
        } else if (netType.equals("net")) {
            setEthInfo();
            dnsView.setVisibility(View.GONE);
        }
    }

    /**
     * Each wheel starts at item 0, wraps around, and uses an overshooting interpolator so scrolls
     * bounce on arrival.
     */
    private void setupWheel(final NetSpeedWheelView wheel) {
        wheel.setViewAdapter(new WheelAdapter(activity));
        wheel.setCurrentItem(0);
        wheel.setCyclic(true);
        wheel.setInterpolator(new AnticipateOvershootInterpolator());
    }

    public final void startTestSpeed2() {
        LogUtil.info("TestNetSpeedController startTestSpeed() ");
        statusView.setText(activity.getResources().getString(R.string.speed_test_ing));
        // The test target is the player session's current media source.
        testServer = PlayerSession.getInstance().getMediaSource();
        if (testServer != null) {
            LogUtil.info("TestNetSpeedController   mServer " + testServer.getName() + "," + testServer.getIp() + "," + testServer.getPort() + ",");
            // Loads the native library, registers the callback for status reports, then connects.
            // Test results arrive through the callback.
            VDMTestUtils.init("libvtx.so");
            VDMTestUtils.setNetConfig(testServer.getIp(), testServer.getPort(), new SpeedTestCallback(this));
            VDMTestUtils.connectVtxServer();
        } else {
            // With no server, the test is marked finished so onBackPressed can leave at once.
            testFinished = true;
            statusView.setText(activity.getResources().getString(R.string.speed_noserver));
        }
    }

    // 速度到角度
    public final float speedToAngle(float speed) {
        // Five bands of 54 degrees each, from 45 at zero or below to 315 at 50 and above, linear
        // within a band; 7 gives 153 + 2 × 54 / 5 = 174.6. NaN matches no branch and returns the
        // previous target.
        if (speed <= 0) {
            pointerTargetDegrees = 45; // 0
        } else if (speed > 0 && speed < 1) {
            pointerTargetDegrees = 45f + speed / 1 * 54f; // 0 - 1 : 54
        } else if (speed >= 1 && speed < 5) {
            pointerTargetDegrees = 99f + (speed - 1) * 54f / 4; // 1 - 5 : 54
        } else if (speed >= 5 && speed < 10) {
            pointerTargetDegrees = 153f + (speed - 5) * 54f / 5; // 5 - 10 : 54
        } else if (speed >= 10 && speed < 20) {
            pointerTargetDegrees = 207f + (speed - 10) * 54f / 10; // 10 - 20 : 54
        } else if (speed >= 20 && speed < 50) {
            pointerTargetDegrees = 261f + (speed - 20) * 54f / 30; // 20 - 50 : 54
        } else if (speed >= 50) {
            pointerTargetDegrees = 315; // 50
        }
        return pointerTargetDegrees;
    }

    // 速度到进度
    public final float speedToProgress(float speed) {
        // Same five bands at 18 units each, stored in toProgress. The upper three bands are
        // truncated, so 7 gives (int) 43.2 = 43, while 2 stays 22.5.
        if (speed <= 0) {
            toProgress = 0;
        } else if (speed > 0 && speed < 1) {
            toProgress = 0 + speed / 1 * 18; // 0 - 1 : 18
        } else if (speed >= 1 && speed < 5) {
            toProgress = 18 + (speed - 1) / 4f * 18; // 1 - 5 : 18
        } else if (speed >= 5 && speed < 10) {
            toProgress = (int) (36 + (speed - 5) / 5f * 18); // 5 - 10 : 18
        } else if (speed >= 10 && speed < 20) {
            toProgress = (int) (54 + (speed - 10) / 10f * 18); // 10 - 20 : 18
        } else if (speed >= 20 && speed < 50) {
            toProgress = (int) (72 + (speed - 20) / 30f * 18); // 20 - 50 : 18
        } else if (speed >= 50) {
            toProgress = 90; // 50
        }
        return toProgress;
    }

    /**
     * Reads IP, MAC, mask and gateway from the system and labels the connection as wired, even
     * when called as the Wi-Fi fallback.
     */
    private void setEthInfo() {
        ipAddress = getIpAddress();
        macAddress = readMacAddress();
        maskAddress = getNetmask();
        gatewayAddress = getGatewayAddress();
        // For one build channel, when the route table gave no gateway, it is read from the
        // ethernet service instead: DHCP info in dhcp mode, otherwise the saved static settings.
        if ("yingbaYB3Foot".equals(ChannelUtil.getChannel(activity))) {
            if ("null".equals(gatewayAddress) || TextUtils.isEmpty(gatewayAddress)) {
                EthernetManager ethernetManager = null;
                ethernetManager = (EthernetManager) activity.getSystemService("ethernet");
                if ("dhcp".equals(ethernetManager.getEthernetMode())) {
                    gatewayAddress = NetworkUtils.intToInetAddress(ethernetManager.getDhcpInfo().gateway).getHostAddress();
                } else {
                    gatewayAddress = NetworkUtils.intToInetAddress(ethernetManager.getSavedEthernetIpInfo().gateway).getHostAddress();
                }
            }
        }
        netTypeText.setText(activity.getResources().getString(R.string.text_net_type) + "   "
                + activity.getResources().getString(R.string.net_type_wired));
        ipText.setText(activity.getResources().getString(R.string.text_ip) + "   " + ipAddress);
        maskText.setText(activity.getResources().getString(R.string.text_mask) + "   " + maskAddress);
        gatewayView.setText(activity.getResources().getString(R.string.text_gateway) + "   " + gatewayAddress);
        macView.setText(activity.getResources().getString(R.string.text_mac) + "   " + macAddress);
        LogUtil.info("TestNetSpeedNewController setEthInfo net_type " + activity.getResources().getString(R.string.net_type_wired));
        LogUtil.info("TestNetSpeedNewController setEthInfo ip " + ipAddress);
        LogUtil.info("TestNetSpeedNewController setEthInfo mac_addr " + macAddress);
        LogUtil.info("TestNetSpeedNewController setEthInfo maskAddress " + maskAddress);
        LogUtil.info("TestNetSpeedNewController setEthInfo subnetAddress " + gatewayAddress);
    }

    @SuppressLint("DefaultLocale")
    private static String readMacAddress() {
        // Reads eth0's address file, upper-cases it and keeps the first 17 characters, six hex
        // pairs and five colons, which drops the trailing newline. An IOException returns null,
        // and the label then shows the text null.
        String str = null;
        try {
            StringBuffer fileData = new StringBuffer(1000);
            BufferedReader reader = new BufferedReader(new FileReader("/sys/class/net/eth0/address"));
            char[] buf = new char[1024];
            int numRead = 0;
            while ((numRead = reader.read(buf)) != -1) {
                String readData = String.valueOf(buf, 0, numRead);
                fileData.append(readData);
            }
            reader.close();
            String upperAddr = fileData.toString().toUpperCase();

            str = upperAddr.substring(0, 17);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return str;
    }

    /**
     * Each non-loopback address with no colon past its first character, which excludes IPv6,
     * overwrites maskAddress, so the last such address wins. With no match or an exception, the
     * previous maskAddress is returned.
     */
    private String getNetmask() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                List<InterfaceAddress> interfaceAddresses = networkInterface.getInterfaceAddresses();
                for (InterfaceAddress address : interfaceAddresses) {
                    InetAddress inetAddr = address.getAddress();
                    if (!inetAddr.isLoopbackAddress() && inetAddr.getHostAddress().indexOf(":") <= 0) {
                        // A prefix length of 24 gives -1 << 8, that is 0xFFFFFF00. The loop below
                        // splits it into bytes from the lowest up, filling the array from the end,
                        // giving 255.255.255.0.
                        int mask = (-1 << (32 - address.getNetworkPrefixLength()));

                        int[] maskIPs = new int[4];
                        for (int i = 0; i < maskIPs.length; i++) {
                            int offset = 8 * i;
                            int value = (mask >> offset) & 0xFF;
                            maskIPs[maskIPs.length - 1 - i] = value;
                        }

                        String maskStr = maskIPs[0] + "";
                        for (int i = 1; i < maskIPs.length; i++) {
                            maskStr += "." + maskIPs[i];
                        }
                        maskAddress = maskStr;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return maskAddress;
    }

    /**
     * Runs ip route and takes the third space-separated word of the first line starting with
     * default, so "default via X dev eth0" yields X. No such line, too few words or any exception
     * gives null, and the process is destroyed in finally.
     */
    private static String getGatewayAddress() {
        Process process = null;
        try {
            String ip = null;
            process = Runtime.getRuntime().exec("ip route");
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = bufReader.readLine()) != null) {
                if (line.startsWith("default")) {
                    String[] strings = line.split(" ");
                    for (int i = 0; i < strings.length; i++) {
                        if (i == 2) {
                            ip = strings[i];
                            break;
                        }
                    }
                    break;
                }
            }
            return ip;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return null;
    }

    @SuppressLint("DefaultLocale")
    private static String getIpAddress() {
        // Returns the first non-loopback eth0 or wlan0 address whose text lacks ::, in enumeration
        // order. Returns an empty string when none is found or enumeration fails.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface networkInterface = en.nextElement();
                if (networkInterface.getName().toLowerCase().equals("eth0")
                        || networkInterface.getName().toLowerCase().equals("wlan0")) {
                    for (Enumeration<InetAddress> enumIpAddress = networkInterface.getInetAddresses(); enumIpAddress.hasMoreElements();) {
                        InetAddress inetAddress = enumIpAddress.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            String ipAddress = inetAddress.getHostAddress().toString();
                            if (!ipAddress.contains("::")) {
                                return ipAddress;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            return "";
        }
        return "";
    }

    /**
     * Classifies the active network as wifi, net for Ethernet, other, or no_internet when none is
     * active or available. It stores the result in netType and returns it.
     */
    private String checkNetworkType(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            netType = "no_internet";
        } else {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = "wifi";
            } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                netType = "net";
            } else {
                netType = "other";
            }
        }
        LogUtil.info("TestNetSpeedController isWifiOrEthernet()  isWifiOrNet  " + netType);
        return netType;
    }

    /**
     * Leaves when the test is done, never had a server, or the network is now other or missing;
     * otherwise it shows a toast and stays.
     */
    public final void onBackPressed() {
        String newType = checkNetworkType(activity);
        if (testFinished || testServer == null || newType == "other" || newType == "no_internet") {
            dismissToast();
            activity.finish();
        } else {
            showToast(R.string.speed_test_dismiss);
        }
    }

}
