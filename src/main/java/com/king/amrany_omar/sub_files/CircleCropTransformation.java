/*
 * Glide bitmap transformation that takes the centred square of an image and paints it as an
 * anti-aliased circle. The target bitmap comes from Glide's pool when one fits and is allocated
 * otherwise. The result is returned wrapped with the pool so the pool can reclaim it.
 */
package com.king.amrany_omar.sub_files;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class CircleCropTransformation implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;
    public CircleCropTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }
    public CircleCropTransformation(BitmapPool pool) {
        bitmapPool = pool;
    }


    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // The side is the shorter dimension, and outWidth and outHeight do not affect it. A 300 by
        // 200 source gives size 200, x 50 and y 0.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (squaredBitmap == null) {
            squaredBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(squaredBitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Translating the shader by (-x, -y) makes canvas pixel (0,0) sample source pixel (x,y).
        // In the 300 by 200 case, the middle 200 columns land in the square.
        if (x != 0 || y != 0) {
            // source isn't square, move viewport to center
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        return BitmapResource.obtain(squaredBitmap, bitmapPool);
    }

    @Override
    public String getId() {
        // Glide uses this string as the transformation's cache key, so all instances share cached
        // results.
        return "GlideCircleTransformation()";
    }



}
