package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// Stand-in for JPush JCommonService: the push service the app declares; nothing binds to it.
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
