/*
 * Prepares a local photo, runs the process chosen by type and subType on it synchronously, and
 * turns the reply into a saved file plus a database record. processImage shrinks and rotates the
 * original into a temporary copy, creates the User row when none exists, and hands the outcome to
 * onSuccess or onFail. Both branches delete the temporary copy, post a ProcessImageEvent with code
 * 1002 on the default EventBus, send an analytics event and write a handle log. Success also
 * stores the decoded file path in the row, starts an asynchronous risk report and reduces the
 * remaining count; failure removes a row created in the same call.
 */
package com.example.light_year.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.example.light_year.apps.MyApp;
import com.example.light_year.constans.Constant;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.eventbus.ProcessImageEvent;
import com.example.light_year.greendao.bean.User;
import com.example.light_year.greendao.db.UserDao;
import com.example.light_year.greendao.util.DaoManager;
import com.example.light_year.network.NetUtil;
import com.example.light_year.network.huoshanpicutre.bean.HuoShanResultBean;
import com.example.light_year.network.huoshanpicutre.process.BaseProcess;
import com.example.light_year.utils.BitmapUtils;
import com.example.light_year.utils.GetEquipmentInfoBean;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RxUtils;
import com.example.light_year.utils.SignUtils;
import com.example.light_year.view.activity.HandleLogRequest;
import com.example.light_year.view.widget.crop.CropBitmapUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class ProcessManager {
    private static final String TAG = "ProcessManager";

    /**
     * Pass id -1 to have a new row created. Returns the reply data, or null after onFail has run.
     */
    public static HuoShanResultBean.Data processImage(Context context, String processId, int type, int subType, String oriPath, long id) {
        Loger.e(TAG, "processImage processId = " + processId + ", type = " + type + ", subType = " + subType + ", oriPath = " + oriPath + ", id = " + id);
        // This copy, not oriPath, is sent for processing, and both onSuccess and onFail delete it.
        String path = getPathToProcess(oriPath);
        boolean isFirst = false;
        // isFirst records that the row belongs to this call only, so a failure can roll it back
        // without touching a row that already existed.
        if(id == -1) {
            // 需要首次保存到数据库
            id = saveToDb(type, oriPath);
            isFirst = true;
        }
        BaseProcess process = BaseProcess.getProcess(type, subType);
        HuoShanResultBean resultBean;
        // An unknown type/subType pair is treated as failure with code 1, which is not 4, so
        // listeners get status 2002.
        if(process == null) {
            resultBean = new HuoShanResultBean();
            resultBean.setCode(1);
        } else {
            resultBean = process.processPhoto(path);
        }
        if(resultBean == null || resultBean.getData() == null) {
            return onFail(context, processId, resultBean, id, type, subType, path, isFirst);
        }
        return onSuccess(context, processId, type, subType, resultBean, id, path, isFirst);
    }

    /**
     * Stores the original path, not the preprocessed copy, with today's date as yyyy-MM-dd and a
     * treatment count of 1 until a result exists. Returns the key from insert.
     */
    private static long saveToDb(int type, String path) {
        Loger.e(TAG, "saveToDb type = " + type + ", path = " + path);
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(date);
        User user = new User();
        user.setPath(path);
        user.setTime(time);
        user.setTreatmentCount(1);
        user.setType(type);
        return DaoManager.getInstance().getDaoSession().getUserDao().insert(user);
    }

    /**
     * The type alone picks the payload field to decode: 23, 11 and 12 read the video, 10 the
     * foreground image, 20 imgData, and any other type returnImg.
     */
    private static HuoShanResultBean.Data onSuccess(Context context, String processId, int type, int subType, HuoShanResultBean resultBean, Long id, String path, boolean isFirst) {
        Loger.e(TAG, "onSuccess type = " + type + ", subType = " + subType + ", id = " + id + ", path = " + path);
        // 删除预处理文件
        BitmapUtils.deleteImage(MyApp.getContext(), path);

        HuoShanResultBean.Data data = resultBean.getData();
        String resultPath;
        if(type == 23
                || type == 11
                || type == 12) {
            // 视频
            resultPath = ProcessManager.saveVideoBytesToFile(Base64.decode(data.getVideo(),
                    Base64.DEFAULT));
        } else if(type == 10) {
            // 换背景
            resultPath = ProcessManager.saveImageBytesToFile(Base64.decode(data.getForegroundImage(),
                    Base64.DEFAULT));
        } else if(type == 20) {
            // AI绘画
            resultPath = ProcessManager.saveImageBytesToFile(Base64.decode(data.getImgData(),
                    Base64.DEFAULT));
        } else {
            // 剩下的都保存为图片
            resultPath = ProcessManager.saveImageBytesToFile(Base64.decode(resultBean.getData().getReturnImg(),
                    Base64.DEFAULT));
        }
        // A result that could not be written is a failure.
        if(resultPath == null) {
            // onFail deletes the new row when isFirst is set and posts a failure status instead of
            // 2001.
            return onFail(context, processId, resultBean, id, type, subType, path, isFirst);
        }
        // The row is updated before the event is posted, so a listener that loads this id already
        // sees the result path.
        updateDb(type, subType, id, resultPath);

        // 通知页面更新
        ProcessImageEvent event = new ProcessImageEvent(1002);
        event.setProcessId(processId);
        event.setId(id);
        event.setType(type);
        event.setSubType(subType);
        event.setStatus(2001);
        EventBus.getDefault().post(event);
        Loger.e(TAG, "send event : " + event);

        // 图片处理成功事件
        sendEvent(context, type, "1");
        // 开始调用风控上报
        riskManagerReport(context, type);

        // 修复成功后相应限制减1
        AdManager.reduceProcessCount(MyApp.getContext(), type);
        // 记录处理结果
        HandleLogRequest.requestHandlerLog(MyApp.getContext(),
                1,
                "0",
                "成功",
                type,
                processId);
        // Callers get the same data object whose payload was just written to disk.
        return resultBean.getData();
    }

    /**
     * The page value comes from the type, and result is "1" on success or "0" on failure.
     */
    private static void sendEvent(Context context, int type, String result) {
        Bundle bundle = HuoShanEvent.getDefaultParams(context);
        bundle.putString("page", HuoShanEvent.getHomePageByType(type));
        bundle.putString("type", result);
        HuoShanEvent.sendEvent("Processing_photo_result", bundle);
    }

    /**
     * The id must name an existing row, because the loaded User is used without a check. Type 4
     * keeps up to four results by subType: 0, 1 and 2 fill their own slots, and any other value,
     * such as 3, fills resultPath3. A count of 2 marks the row as processed.
     */
    private static void updateDb(int type, int subType, long id, String path) {
        Loger.e(TAG, "updateDb type = " + type + ", subType = " + subType + ", id = " + id);
        UserDao userDao = DaoManager.getInstance().getDaoSession().getUserDao();
        User user = userDao.load(id);
        if(type == 4) {
            if(subType == 0) {
                user.setResultPath(path);
            } else if(subType == 1) {
                user.setResultPath1(path);
            } else if(subType == 2) {
                user.setResultPath2(path);
            } else {
                user.setResultPath3(path);
            }
        } else {
            user.setResultPath(path);
        }
        user.setTreatmentCount(2);
        userDao.update(user);
    }

    /**
     * Always returns null, which processImage passes back as the failure signal.
     */
    private static HuoShanResultBean.Data onFail(Context context, String processId, HuoShanResultBean resultBean, long id, int type, int subType, String path, boolean isFirst) {
        Loger.e(TAG, "onFail id = " + id + ", path = " + path);
        // 删除预处理文件
        BitmapUtils.deleteImage(MyApp.getContext(), path);

        // 如果是本次新建的记录则需要删除
        if(id != -1 && isFirst) {
            DaoManager.getInstance().getDaoSession().getUserDao().deleteByKey(id);
        }

        ProcessImageEvent event = new ProcessImageEvent(1002);
        event.setProcessId(processId);
        event.setId(id);
        event.setType(type);
        event.setSubType(subType);
        // Code 4 maps to status 2003. Every other code, and a null reply, maps to 2002.
        if(resultBean != null && resultBean.getCode() == 4) {
            event.setStatus(2003);
        } else {
            event.setStatus(2002);

        }
        EventBus.getDefault().post(event);
        Loger.e(TAG, "send event : " + event);

        // 图片处理失败事件
        sendEvent(context, type, "0");

        // 记录处理结果
        HandleLogRequest.requestHandlerLog(MyApp.getContext(),
                1,
                "1",
                "失败",
                type,
                processId);
        return null;
    }

    /**
     * 风控上报
     */
    public static void riskManagerReport(Context context, int type) {
        Loger.e(TAG, "riskManagerReport type = " + type);
        // If the device info or either of its maps is missing, the method returns without
        // reporting.
        GetEquipmentInfoBean bean = PSEquipmentInfoManager.getEquipmentInfo(context, "riskManageReport");
        if(bean == null || bean.getParams() == null || bean.getHashMap() == null) {
            return;
        }
        // The code goes into params, which are signed, and into hashMap, which is sent. The sign
        // is computed after this insert, so moving it earlier would sign params without the code.
        bean.getParams().put("code", String.valueOf(Constant.getCodeByType(type)));
        bean.getHashMap().put("code", String.valueOf(Constant.getCodeByType(type)));
        String sign = SignUtils.getRequestSign(bean.getParams());
        bean.getHashMap().put("sign", sign);
        String json = GsonUtils.toJson(bean.getHashMap());
        // Fire and forget: the response is ignored and errors are only logged, so processing never
        // waits on or fails because of this call.
        NetUtil.getHomeApi()
                .riskManageReport(NetUtil.getJsonRequestBody(json))
                .compose(RxUtils.rxScheduler())
                .subscribe(
                        response -> {},
                        throwable -> Loger.e(TAG, throwable.getMessage())
                );
    }

    /**
     * 获取用来处理的图片，按 exif 旋转并把边长限制在 2000 以内后保存
     * @param oriPath 原图路径
     * @return 返回保存的压缩图片路径
     */
    public static String getPathToProcess(String oriPath) {
        // Decoding is sampled toward 2000x2000 and the EXIF rotation is then applied, so the width
        // and height checked below are after rotation.
        Uri uri = Uri.fromFile(new File(oriPath));
        CropBitmapUtils.DecodeBitmapResult result = CropBitmapUtils.decodeSampledBitmap(MyApp.getContext(),
                uri,
                2000,
                2000);
        CropBitmapUtils.RotateBitmapResult rotateResult = CropBitmapUtils.rotateBitmapByExif(result.bitmap, MyApp.getContext(), uri);
        Bitmap bitmap = CropBitmapUtils.rotateBitmap(rotateResult.bitmap, rotateResult.degrees);
        Loger.e(TAG, "decode bitmap width : " + bitmap.getWidth() + ", height : " + bitmap.getHeight());
        // A bitmap still larger than 2000 on either side, for example 2400x1800, is passed to
        // resizeBitmap with 2000x2000 bounds. Smaller ones are saved as they are.
        if(bitmap.getWidth() > 2000 || bitmap.getHeight() > 2000) {
            Bitmap resizedBitmap = CropBitmapUtils.resizeBitmap(bitmap, 2000, 2000);
            Loger.e(TAG, "resize bitmap width : " + resizedBitmap.getWidth() + ", height : " + resizedBitmap.getHeight());
            String path = CropBitmapUtils.saveBitmapToProcess(MyApp.getContext(), resizedBitmap);
            Loger.e(TAG, "preprocess path : " + path);
            return path;
        } else {
            String path = CropBitmapUtils.saveBitmapToProcess(MyApp.getContext(), bitmap);
            Loger.e(TAG, "preprocess path : " + path);
            return path;
        }
    }


    /**
     * 把视频 base64 解码后的字节保存到指定文件夹
     *
     * @param videoBytes 视频字节
     * @return 文件保存路径
     */
    public static String saveVideoBytesToFile(byte[] videoBytes) {
        // 创建保存视频的目录
        File videoDir = new File(MyApp.getContext().getFilesDir().getAbsolutePath() + "/process_video");
        // The mkdirs result is not checked. If the directory is missing, opening the stream throws
        // and the method returns null.
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
        // 生成视频文件名
        String fileName = System.currentTimeMillis() + ".mp4";
        // 创建视频文件
        File videoFile = new File(videoDir, fileName);
        // The output stream is closed by try-with-resources. Any IOException leads to null, which
        // onSuccess treats as failure.
        try (OutputStream outputStream = new FileOutputStream(videoFile)) {
            InputStream inputStream = new ByteArrayInputStream(videoBytes);
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            inputStream.close();
            return videoFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 把图片 base64 解码后的字节保存到指定文件夹
     * @param imageBytes 图片字节
     * @return 文件保存路径
     */
    public static String saveImageBytesToFile(byte[] imageBytes) {
        // 创建保存图片的目录
        File imageDir = new File(MyApp.getContext().getFilesDir().getAbsolutePath() + "/processed_image");
        // Same pattern as the video save, in a separate directory and with a fixed .jpg extension
        // whatever format the decoded bytes are in.
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        // 生成图片文件名
        String fileName = System.currentTimeMillis() + ".jpg";
        // 创建图片文件
        File file = new File(imageDir, fileName);
        // The name is the current time in milliseconds, so the path is unique only as long as two
        // saves do not fall in the same millisecond.
        try (OutputStream outputStream = new FileOutputStream(file)) {
            InputStream input = new ByteArrayInputStream(imageBytes);
            byte[] data = new byte[1024];
            int count;
            while ((count = input.read(data)) != -1) {
                outputStream.write(data, 0, count);
            }
            input.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
