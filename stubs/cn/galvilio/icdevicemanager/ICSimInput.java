// Stand-in for the scale SDK (cn.galvilio.icdevicemanager, not served): the simulated devices and
// what they will report, read from the runner's input.
//
// Input: a properties file named by -Dicdm.input=/path, and/or system properties of the same names
// (these win). Lists are separated by ';'.
//   icdm.devices   name|mac|type[|connect or broadcast[|rssi]]   type: weight, fat, balance, eight
//                  (8-electrode fat scale), ruler. Default connect, rssi -55.
//   icdm.play      events, in order: weigh KG [imp=OHM or imp=BODY,LARM,LLEG,RARM,RLEG] [hr=BPM]
//                  [left=PERCENT] [steps] ; unit kg|lb|st|jin ; ruler CM ; ruler-unit cm|inch
//                  (each may end in mac=MAC, default the first listed scale, or ruler).
//   icdm.history   weighings stored in a scale, sent when it connects: TIME KG [imp=] [hr=] [left=]
//                  [mac=]; TIME is epoch seconds or yyyy-MM-ddTHH:mm.
//   icdm.autoplay  true (default): events play as soon as their device connects; false: only on
//                  ICDeviceManager.play().
// A weigh KG given with two decimals comes from a 0.01 kg scale (shown with two), else 0.1 kg.
package cn.galvilio.icdevicemanager;

import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.device.ICScanDeviceInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

final class ICSimInput {
    private static final String TAG = "ICDeviceManager";

    final List<Device> devices = new ArrayList<>();
    final List<Event> events = new ArrayList<>();
    final List<Event> history = new ArrayList<>();
    boolean autoplay;

    static final class Device {
        final String name, mac;
        final int rssi;
        final ICConstant.ICDeviceType type;
        final ICConstant.ICDeviceSubType subType;
        final ICConstant.ICDeviceCommunicationType communication;
        final ICDevice icDevice = new ICDevice();
        ICConstant.ICWeightUnit weightUnit = ICConstant.ICWeightUnit.ICWeightUnitKg;
        ICConstant.ICRulerUnit rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitCM;
        ICConstant.ICRulerBodyPartsType part = ICConstant.ICRulerBodyPartsType.ICRulerPartsTypeNeck;

        Device(String[] f) {
            name = f[0].trim();
            mac = f[1].trim();
            String t = f[2].trim();
            type = t.equals("ruler") ? ICConstant.ICDeviceType.ICDeviceTypeRuler
                    : t.equals("weight") ? ICConstant.ICDeviceType.ICDeviceTypeWeightScale
                    : t.equals("balance") ? ICConstant.ICDeviceType.ICDeviceTypeBalance
                    : t.equals("fat") || t.equals("eight") ? ICConstant.ICDeviceType.ICDeviceTypeFatScale
                    : ICConstant.ICDeviceType.ICDeviceTypeUnKnown;
            subType = t.equals("eight") ? ICConstant.ICDeviceSubType.ICDeviceSubTypeEightElectrode : null;
            communication = f.length > 3 && f[3].trim().equals("broadcast")
                    ? ICConstant.ICDeviceCommunicationType.ICDeviceCommunicationTypeBroadcast
                    : ICConstant.ICDeviceCommunicationType.ICDeviceCommunicationTypeConnect;
            rssi = f.length > 4 ? Integer.parseInt(f[4].trim()) : -55;
            icDevice.setMacAddr(mac);
        }

        ICScanDeviceInfo scanInfo() {
            return new ICScanDeviceInfo(name, mac, rssi, type, subType, communication);
        }

        boolean isRuler() {
            return type == ICConstant.ICDeviceType.ICDeviceTypeRuler;
        }
    }

    /** KIND WORD... [key=value | flag]...; a stored weighing has kind "history" and words TIME KG. */
    static final class Event {
        final String kind;
        final String[] words;
        final Map<String, String> options = new HashMap<>();

        Event(String kind, String[] tokens, int first, int count) {
            this.kind = kind;
            words = Arrays.copyOfRange(tokens, first, first + count);
            for (int i = first + count; i < tokens.length; i++) {
                int eq = tokens[i].indexOf('=');
                options.put(eq < 0 ? tokens[i] : tokens[i].substring(0, eq), eq < 0 ? "" : tokens[i].substring(eq + 1));
            }
        }

        double number(String key) {
            String v = options.get(key);
            return v == null ? 0 : Double.parseDouble(v);
        }

        double[] numbers(String key) {
            String v = options.get(key);
            String[] parts = v == null ? new String[0] : v.split(",");
            double[] n = new double[5];
            for (int i = 0; i < parts.length && i < 5; i++) {
                n[i] = Double.parseDouble(parts[i]);
            }
            return n;
        }
    }

    static ICSimInput load() {
        Properties p = new Properties();
        String file = System.getProperty("icdm.input");
        if (file != null) {
            try (Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                p.load(r);
            } catch (IOException e) {
                Log.e(TAG, "cannot read input " + file, e);
            }
        }
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("icdm.")) {
                p.setProperty(key, System.getProperty(key));
            }
        }
        ICSimInput in = new ICSimInput();
        for (String s : list(p, "icdm.devices")) {
            in.devices.add(new Device(s.split("\\|")));
        }
        for (String s : list(p, "icdm.play")) {
            String[] t = s.split("\\s+");
            in.events.add(new Event(t[0], t, 1, 1));
        }
        for (String s : list(p, "icdm.history")) {
            in.history.add(new Event("history", s.split("\\s+"), 0, 2));
        }
        in.autoplay = !"false".equals(p.getProperty("icdm.autoplay"));
        log("input: " + in.devices.size() + " devices, " + in.events.size() + " events, " + in.history.size() + " stored weighings");
        return in;
    }

    private static List<String> list(Properties p, String key) {
        List<String> items = new ArrayList<>();
        for (String s : p.getProperty(key, "").split(";")) {
            if (!s.trim().isEmpty()) {
                items.add(s.trim());
            }
        }
        return items;
    }

    Device device(String mac) {
        for (Device d : devices) {
            if (d.mac.equals(mac)) {
                return d;
            }
        }
        return null;
    }

    /** The event's mac=, else the first ruler (ruler events) or the first scale. */
    Device deviceFor(Event e) {
        if (e.options.containsKey("mac")) {
            return device(e.options.get("mac"));
        }
        boolean ruler = e.kind.startsWith("ruler");
        for (Device d : devices) {
            if (d.isRuler() == ruler) {
                return d;
            }
        }
        return null;
    }

    /** Epoch seconds, given as such or as yyyy-MM-ddTHH:mm local time. */
    static int seconds(String time) {
        if (time.matches("\\d+")) {
            return Integer.parseInt(time);
        }
        try {
            return (int) (new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).parse(time).getTime() / 1000);
        } catch (ParseException e) {
            throw new IllegalArgumentException("icdm.history: bad time " + time, e);
        }
    }

    static void log(String msg) {
        Log.i(TAG, msg);
    }
}
