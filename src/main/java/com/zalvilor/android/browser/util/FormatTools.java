/*
 * Converts images between byte arrays, input streams, Bitmaps and Drawables, and also scales or
 * downsamples Bitmaps. Most converters chain through a Bitmap: a Drawable is drawn onto a new
 * Bitmap and then compressed, and bytes or streams are decoded to a Bitmap and then wrapped. The
 * instance methods are reached through a single shared instance, while the two sizing helpers are
 * static. Drawable-to-stream uses JPEG, whereas Drawable-to-bytes and Bitmap-to-bytes use PNG, so
 * the two outputs differ in format and in whether alpha survives.
 */
package com.zalvilor.android.browser.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FormatTools {

    private static FormatTools instance = new FormatTools();

    private FormatTools() {}
    /**
     * The field is set when the class loads, so the null branch runs only if the field has been
     * cleared.
     */
    public static FormatTools getInstance(){
        if(instance==null){
            return instance=new FormatTools();
        }else{
            return instance;
        }
    }



    public InputStream bytesToStream(byte[] bytes){
        return new ByteArrayInputStream(bytes);
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1. If a read throws, the error is
     * printed and null is returned instead of partial data. The stream is not closed here, so the
     * caller still owns it.
     */
    public byte[] streamToBytes(InputStream in){
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] readBuff = new byte[1024];
        byte[] data=null;
        try{
            int count;
            while((count=in.read(readBuff,0,readBuff.length))!=-1){
                out.write(readBuff,0,count);
            }
            data=out.toByteArray();
        }catch(Exception e){
            e.printStackTrace();
        }
        return data;
    }

    public InputStream bitmapToJpegStream(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent pixels lose their transparency here.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }

    public InputStream bitmapToPngStream(Bitmap bitmap,int quality){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, and Android ignores the quality value for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }

    public Bitmap streamToBitmap(InputStream in){
        return BitmapFactory.decodeStream(in);
    }

    public InputStream drawableToStream(Drawable drawable){
        Bitmap bitmap = drawableToBitmap(drawable);
        return bitmapToJpegStream(bitmap);
    }

    public Drawable streamToDrawable(InputStream in){
        return bitmapToDrawable(streamToBitmap(in));
    }

    public byte[] drawableToBytes(Drawable drawable){
        return bitmapToBytes(drawableToBitmap(drawable));
    }

    public Drawable bytesToDrawable(byte[] bytes){
        return bitmapToDrawable(bytesToBitmap(bytes));
    }

    public byte[] bitmapToBytes(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public Bitmap bytesToBitmap(byte[] bytes){
        // An empty array gives null without decoding. A null array throws a NullPointerException,
        // and bytes that cannot be decoded make decodeByteArray return null.
        return (bytes.length != 0) ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length):null;
    }

    public Bitmap drawableToBitmap(Drawable drawable){
        // The intrinsic width and height must both be positive, or createBitmap throws. Opaque
        // drawables use the 2-byte RGB_565 format, and any others keep alpha with ARGB_8888.
        Bitmap bitmap= Bitmap.createBitmap(drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight(),
                drawable.getOpacity()!= PixelFormat.OPAQUE? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565);
        Canvas canvas=new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints into whatever bounds it had
        // before.
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public Drawable bitmapToDrawable(Bitmap bitmap){
        return new BitmapDrawable(bitmap);
    }

    /**
     * 图片压缩
     * @param bitmap 源图片
     */
    public static Bitmap scaleBitmap(Bitmap bitmap,int width,int height){
        int currentWidth = bitmap.getWidth();
        int currentHeight = bitmap.getHeight();
        //缩放比
        float scaleWidth = (float)width / currentWidth;
        float scaleHeight = (float)height / currentHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth,scaleHeight);
        //放大或者缩小
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap,0,0,currentWidth,currentHeight,matrix,true);
        //释放源图片
        // createBitmap may hand back the source itself, which must not be recycled then
        if (scaledBitmap != bitmap) {
            bitmap.recycle();
        }
        return scaledBitmap;
    }

    /**
     * 从指定路径加载图片文件,缩小到指定大小
     */
    public static Bitmap decodeSampledBitmap(Context context,Uri uri){
        // Returns null if the Uri cannot be opened or read.
        Bitmap bitmap = null;
        InputStream in = null;
        try{
            in =  context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass fills only outWidth and outHeight and allocates no pixels. The
            // stream it used up is closed, and a new one is opened for the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in,null,options);
            in.close();
            int scale = 1;
            if(options.outHeight > 1024 || options.outWidth > 1024){
                // Picks the power of two closest to the longest side divided by 1024. For a side
                // of 4000, log(1024/4000)/log(0.5) is about 1.97, which rounds to 2, so the scale
                // is 4. For a side of 8000 it is about 2.97, which gives 8.
                scale = (int) Math.pow(2, (int) Math.round(Math.log(1024 /
                        (double) Math.max(options.outHeight, options.outWidth)) / Math.log(0.5)));
            }
            // sample at least by 4
            int sampleSize = scale >= 4 ? scale : 4;
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inSampleSize = sampleSize;
            in = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in, null, options1);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if(in!=null){
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
}
