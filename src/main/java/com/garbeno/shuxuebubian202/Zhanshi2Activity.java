/*
 * Shows one full-screen image picked by the "kebenNum" position that CeyanActivity sends, with the
 * title above it. The user can drag the image with one finger and pinch-zoom it with two. Every
 * transform is applied to one shared Matrix: a touch start copies it into savedMatrix, each move
 * rebuilds it from that copy, and center() then shifts it before it is set on the ImageView. A
 * posted check pulls the zoom back into the 0.8 to 2.5 scale range. Both the back key and the
 * button return to CeyanActivity.
 */
package com.garbeno.shuxuebubian202;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Zhanshi2Activity extends Activity implements View.OnTouchListener{
     ImageView displayPhoto;
     Bitmap bitmap;
     DisplayMetrics displayMetrics;
     /**
      * Scale set by defaultZoom so that the whole bitmap fits on the screen.
      */
     float defaultScale;
     /**
      * Last measured gap between two pointers, kept so that space2Point can fall back on it when
      * getX(1) throws.
      */
     float distanceX;
     float distanceY;
     /**
      * Indexed by the list position from CeyanActivity; its 37 entries line up one to one with the
      * 37 rows there, headers included.
      */
     int[] xiangjie = {R.mipmap.xiangjie_a1,R.mipmap.xiangjie_a2,R.mipmap.xiangjie_a3,R.mipmap.xiangjie_a4,R.mipmap.xiangjie_a5,R.mipmap.xiangjie_a6,R.mipmap.xiangjie_a7,R.mipmap.xiangjie_a8,R.mipmap.xiangjie_a9,R.mipmap.xiangjie_a10,R.mipmap.xiangjie_a11,R.mipmap.xiangjie_a12,R.mipmap.xiangjie_a13,R.mipmap.xiangjie_a14,R.mipmap.xiangjie_a15,R.mipmap.xiangjie_a16,R.mipmap.xiangjie_a17,R.mipmap.xiangjie_a18,R.mipmap.xiangjie_a19,R.mipmap.xiangjie_a20,R.mipmap.xiangjie_a21,R.mipmap.xiangjie_a22,R.mipmap.xiangjie_a23,R.mipmap.xiangjie_a24,R.mipmap.xiangjie_a25,R.mipmap.xiangjie_a26,R.mipmap.xiangjie_a27,R.mipmap.xiangjie_a28,R.mipmap.xiangjie_a29,R.mipmap.xiangjie_a30,R.mipmap.xiangjie_a31,R.mipmap.xiangjie_a32,R.mipmap.xiangjie_a33,R.mipmap.xiangjie_a34,R.mipmap.xiangjie_a35,R.mipmap.xiangjie_a36,R.mipmap.xiangjie_a37};
     /**
      * Current image transform; savedMatrix holds the copy taken when a gesture starts, and every
      * move is rebuilt from that copy.
      */
     Matrix matrix = new Matrix();
     Matrix savedMatrix = new Matrix();
     int mode = NONE;// 0表示什么都没做，1表示做了拖动事件，2表示做了缩放事件
     /**
      * Where the first finger went down; every drag offset is measured from this point.
      */
     PointF pointF = new PointF();
     /**
      * Midpoint of the two fingers, used as the pivot for each zoom step and for the clamp.
      */
     PointF mid = new PointF();
     float scaleX = 0, scaleY = 0;
     /**
      * Finger gap at the moment the second finger went down; the zoom factor is the current gap
      * divided by this value.
      */
     float dist = 1f;
     static final int NONE = 0;
     static final int DRAG = 1;
     static final int ZOOM = 2;
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhanshi2);

// 隐藏状态栏
         Zhanshi2Activity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // kebenNum must be a decimal string from 0 to 36 so that the parsed value indexes
        // xiangjie.
        String kebenNum = bundle.getString("kebenNum");
        String kebenName = bundle.getString("kebenName");
        String shengziOr = bundle.getString("shengziOr");

        TextView kebenNameXml = findViewById(R.id.kebenName);
        kebenNameXml.setText(kebenName);

        displayPhoto = this.findViewById(R.id.displayPhoto);
        bitmap = BitmapFactory.decodeResource(getResources(), xiangjie[Integer.parseInt(kebenNum)]);
        displayPhoto.setImageBitmap(bitmap);
        displayPhoto.setOnTouchListener(this);

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


        // Order matters: defaultZoom scales the matrix first, and center then measures the scaled
        // bitmap rectangle and shifts it.
        defaultZoom();      // 设置默认缩放
        center(true, true);
        displayPhoto.setImageMatrix(matrix);

        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        int mScreenWidth = display.getWidth();

        // 获取屏幕的相关显示属性
        DisplayMetrics dm = new DisplayMetrics();
// 获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
// 获取屏幕高度
        int windowHeight = dm.heightPixels;
        // Example: a bitmap 1500 px tall in a window 2800 px tall gives 2*1500/3000 = 1, times
        // 1400/2800 = 0.5. That scale multiplies onto the fit scale already in matrix, pivoting on
        // the screen's horizontal middle at the top edge.
        float mScale = 2 * bitmap.getHeight() / 3000f * 1400 / windowHeight;
        matrix.postScale(mScale, mScale, mScreenWidth / 2, 0);
        displayPhoto.setImageMatrix(matrix);

        Button fanhui = findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Zhanshi2Activity.this,CeyanActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }
    @Override
     public boolean onTouch(View v, MotionEvent event) {
         // Masking drops the pointer index bits, so the second finger's down and up events match
         // the POINTER cases.
         switch (event.getAction() & MotionEvent.ACTION_MASK) {
             case MotionEvent.ACTION_DOWN://手指初次接触
                 savedMatrix.set(matrix);
                 // Stored together with the matrix copy, so each move translates from this start
                 // point and offsets do not pile up.
                 pointF.set(event.getX(), event.getY());
                 mode = DRAG;
                 break;
 
             case MotionEvent.ACTION_POINTER_DOWN://辅助触点触屏
                 // dist is updated even when the fingers are 10 px apart or closer; zoom mode only
                 // starts when the gap is larger than that.
                 dist = space2Point(event);
                 if (space2Point(event) > 10f) {
                     savedMatrix.set(matrix);
                     midPoint(mid, event);
                     mode = ZOOM;
                 }
                 break;
             // Lifting either finger ends the gesture; the finger still down does not drag until a
             // new ACTION_DOWN.
             case MotionEvent.ACTION_POINTER_UP://辅助触点离开屏幕
             case MotionEvent.ACTION_UP:
                 mode = NONE;
                 break;
 
 
             case MotionEvent.ACTION_MOVE://手指触屏移动
                 if (mode == DRAG) {
                     matrix.set(savedMatrix);
                     matrix.postTranslate(event.getX() - pointF.x, event.getY() - pointF.y);
                 } else if (mode == ZOOM) {
                     float moveDistance = space2Point(event);
                     if (moveDistance > 10f) {
                         // The clamp runs after this event and reads the matrix the view holds at
                         // that time; meanwhile the lines below already apply the unclamped scale.
                         displayPhoto.post(new Runnable() {
                             @Override
                             public void run() {
                                 Matrix m = displayPhoto.getImageMatrix();
                                 float[] values = new float[9];
                                 m.getValues(values);
 
                                 scaleX = values[Matrix.MSCALE_X];
                                 scaleY = values[Matrix.MSCALE_Y];
 
                                 // 缩放倍数超出0.8到2.5的范围时拉回
                                 if (scaleX < 0.8) {
                                     mode = NONE;
                                     // Example: scaleX 0.5 gives 0.81/0.5 = 1.62, which lifts the
                                     // scale to 0.81 around the pinch midpoint; setting mode to
                                     // NONE stops zooming until the fingers go down again.
                                     float multiple = (0.8f + 0.01f) / scaleX;
                                     matrix.postScale(multiple, multiple, mid.x, mid.y);
                                 }
                                 else if (scaleX > 2.5) {
                                     mode = NONE;
                                     // Example: scaleX 3.0 gives 2.5/3.0 ≈ 0.833, which brings the
                                     // scale back to 2.5.
                                     float multiple = (2.5f) / scaleX;
                                     matrix.postScale(multiple, multiple, mid.x, mid.y);
                                 }
                                 center(true, true);
                                 displayPhoto.setImageMatrix(matrix);
                             }
                         });
                         matrix.set(savedMatrix);
                         // Ratio to the starting gap: fingers that open from 100 px to 150 px give
                         // 1.5 times the matrix saved when the second finger went down.
                         float tScale = (moveDistance / dist);
                         matrix.postScale(tScale, tScale, mid.x, mid.y);
                     }
                 }
                 break;
         }
         // Runs after every event, so the image is realigned to the screen edges before the view
         // receives the matrix.
         center(true, true);
         displayPhoto.setImageMatrix(matrix);
         return  true;
     }
     private void defaultZoom() {
         // Fits both sides: a 2160×3000 bitmap on a 1080×1920 screen gives min(0.5, 0.64) = 0.5.
         defaultScale = Math.min((float) displayMetrics.widthPixels / bitmap.getWidth(), (float) displayMetrics.heightPixels / bitmap.getHeight());
         matrix.postScale(defaultScale, defaultScale);
     }
     /**
      * Maps the bitmap bounds through a copy of matrix to get the on-screen rectangle, then adds
      * one translation for each axis. On an axis where the image is smaller than the screen it is
      * centred; otherwise a gap at the start edge or the end edge is closed. A false flag leaves
      * that axis unchanged.
      */
     protected void center(boolean horizontal, boolean vertical) {
         Matrix m = new Matrix();
         m.set(matrix);
         RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
         m.mapRect(rect);
 
         float height = rect.height();
         float width = rect.width();
 
         float deltaX = 0, deltaY = 0;
         if (vertical) {
             int screenHeight = displayMetrics.heightPixels;
 
             //当图片本身的高度小于原来屏幕的高度的时候我们将图片居中即可
             if (height < screenHeight) {
                 // Example: on a 1920 px screen, an image 1000 px tall with its top at 100 gets
                 // (1920-1000)/2 - 100 = 360, which puts its top at 460.
                 deltaY = (screenHeight - height) / 2 - rect.top;
                 //图片顶部离开屏幕上沿时移回顶部
             } else if (rect.top > 0) {
                 deltaY = -rect.top;
             }
             //图片底部未到达下沿时移回底部
             else if (rect.bottom < screenHeight) {
                 // This case aligns the image bottom with the ImageView's height, not with the
                 // screen height.
                 deltaY = displayPhoto.getHeight() - rect.bottom;
             }
         }
 
         if (horizontal) {
             int screenWidth = displayMetrics.widthPixels;
             if (width < screenWidth) {
                 deltaX = (screenWidth - width) / 2 - rect.left;
             } else if (rect.left > 0) {
                 deltaX = -rect.left;
             } else if (rect.right < screenWidth) {
                 deltaX = screenWidth - rect.right;
             }
         }
         matrix.postTranslate(deltaX, deltaY);
     }
 
     /**
      * 计算两触点之间的距离
      */
     private float space2Point(MotionEvent event) {
         float distance;
         // When the event cannot supply a second pointer and getX(1) throws, the catch reuses the
         // distances from the last two-pointer event.
         try {
             distanceX = event.getX(0) - event.getX(1);
             distanceY = event.getY(0) - event.getY(1);
             distance = (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
         } catch (Exception e) {
             distance = (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
         }
         return distance;
     }
     // 计算两触点的中点
     private void midPoint(PointF mid, MotionEvent event) {
         // Averages only the first two pointers; any further fingers are ignored.
         float x = event.getX(0) + event.getX(1);
         float y = event.getY(0) + event.getY(1);
         mid.set(x / 2, y / 2);
     }
     @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        switch (keyCode) {
        // Back restarts CeyanActivity with CLEAR_TOP instead of letting the default handling
        // finish this screen.
        case KeyEvent.KEYCODE_BACK:
        Intent intent = new Intent(Zhanshi2Activity.this,CeyanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        
        break;
        
       default:
       flag = super.onKeyDown(keyCode, event);
       break;
        }

      return flag;
    }
}
