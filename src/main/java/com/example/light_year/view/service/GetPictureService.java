package com.example.light_year.view.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.example.light_year.eventbus.ProcessImageEvent;
import com.example.light_year.manager.ProcessManager;
import com.example.light_year.utils.Loger;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs ProcessManager.processImage for each start (extras path, type, subType, processId) on a
 * worker thread, one job at a time, as a new record (id -1). The outcome reaches the pages as a
 * ProcessImageEvent; the service stops itself after its last job.
 */
public class GetPictureService extends Service {
    private static final String TAG = "GetPictureService";
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String path = intent.getStringExtra("path");
        int type = intent.getIntExtra("type", -1);
        int subType = intent.getIntExtra("subType", 0);
        String processId = intent.getStringExtra("processId");
        worker.execute(() -> {
            try {
                ProcessManager.processImage(getApplicationContext(), processId, type, subType, path, -1);
            } catch (RuntimeException e) {
                // e.g. an unreadable photo: no record was kept, the waiting page is told it failed
                Loger.e(TAG, "processImage failed: " + e);
                ProcessImageEvent event = new ProcessImageEvent(1002);
                event.setProcessId(processId);
                event.setId(-1L);
                event.setType(type);
                event.setSubType(subType);
                event.setStatus(2002);
                EventBus.getDefault().post(event);
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // queued jobs still finish; no new ones are taken
        worker.shutdown();
    }
}
