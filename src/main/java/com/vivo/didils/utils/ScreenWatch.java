/*
 * Tracks the default display's on/off state and the keyguard and turns them into in-app
 * broadcasts. start stores the application, registers a ScreenOnReceiver once and attaches a
 * display listener on the main looper, and each display change calls screenOn or screenOff. The
 * static sIsScreenOff flag makes those transitions edge-triggered. screenOn starts a 500 ms
 * keyguard poll that screenOff cancels, so an unlock broadcast follows only a screen-on that no
 * screen-off interrupts. start must run first, since the broadcasts and the poll read sApplication
 * and sKeyguardManager.
 */
package com.vivo.didils.utils;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selrorio.Logger;
import com.ixverex.wifi_fast.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenWatch {

    public static Application sApplication;
    /**
     * True from a reported OFF state until the next ON; it starts false, so an ON seen before any
     * OFF is ignored.
     */
    private static boolean sIsScreenOff;
    private static Display sDisplay;
    private static KeyguardManager sKeyguardManager;
    private static DisplayManager.DisplayListener sDisplayListener;
    private static ScreenOnReceiver sScreenOnReceiver;

    private static String getCurrentTime(){
        Date date =  new Date();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String strTime = format.format(date);
        return  strTime;
    }

    private static void initDisplayListener() {
        sDisplayListener = new DisplayManager.DisplayListener() {
            @Override
            public void onDisplayAdded(int displayId) {

            }

            @Override
            public void onDisplayChanged(int displayId) {
                // Ignores displayId and reads the display stored by start; states other than ON
                // and OFF trigger nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    Display newDisplay = sDisplay;
                    if (newDisplay.getState() == Display.STATE_ON) {
                        screenOn();
                    } else if (newDisplay.getState() == Display.STATE_OFF) {
                        screenOff();
                    }
                }
            }

            @Override
            public void onDisplayRemoved(int displayId) {

            }
        };
    }

    public static void start(Application application) {
        // Below API 20 nothing is registered, so no broadcasts are ever sent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            return;
        }
        sApplication = application;
        // The null guard means repeated start calls register the receiver only once.
        if (sScreenOnReceiver == null) {
            sScreenOnReceiver = new ScreenOnReceiver();
            LocalBroadcastManager.getInstance(application).registerReceiver(sScreenOnReceiver,
                    new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        sKeyguardManager =
                (KeyguardManager) application.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        DisplayManager dm = (DisplayManager) application.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sDisplay = dm.getDisplay(0);
        Handler handler = new Handler(Looper.getMainLooper());
        // On a repeat call the existing listener is unregistered before it is registered again, so
        // it is not attached twice; on the first call it is created.
        if (sDisplayListener != null) {
            dm.unregisterDisplayListener(sDisplayListener);
        } else {
            initDisplayListener();
        }
        dm.registerDisplayListener(sDisplayListener, handler);
    }

    private static void screenOff() {
        if (sIsScreenOff) {
            return;
        }
        sIsScreenOff = true;

        log(StringDecoder.decode(new byte[]{}, new byte[]{}));

        sendBroadcast(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Cancels a pending keyguard poll so no unlock is reported for a screen that went dark
        // again.
        handler.removeCallbacks(runnable);
    }

    private static void screenOn() {
        if (!sIsScreenOff) {
            return;
        }

        log(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The first keyguard check runs 500 ms after screen-on; with the screen on at t=0 and the
        // device locked, checks follow at 500, 1000 and 1500 ms until it is unlocked.
        handler.postDelayed(runnable, 500);

        sendBroadcast(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sIsScreenOff = false;
    }

    /**
     * Created during class initialization, so it binds to the looper of the thread that first
     * loads this class.
     */
    private static Handler handler = new Handler();

    // Polls every 500 ms until the keyguard is dismissed, then reports the unlock once.
    static Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // While locked it re-posts itself; once unlocked it stops and broadcasts a single
            // event.
            if(sKeyguardManager.isKeyguardLocked()){
                handler.postDelayed(this, 500);
            }else{
                log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                handler.removeCallbacks(runnable);
                sendBroadcast(StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }};


    private static void log(String msg) {
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
    }

    private static void sendBroadcast(String action) {
        // LocalBroadcastManager delivers the intent only to receivers registered within this app
        // process.
        LocalBroadcastManager.getInstance(sApplication).sendBroadcast(new Intent(action));
    }

}
