package com.eldara.mash_lite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Each touch-down erases the bitmap; on lift the stroke is committed and the straight line from
 * start to end is checked for crossings, sent as spiralCountUpdateEvent.
 */
public class DrawingView extends View
{
    // Drawing path
    private Path path;
    // Drawing and canvas paint
    private Paint paint, canvasPaint;
    // Initial color
    private int paintColor = 0xFFC21C00;
    // Canvas
    private Canvas canvas;
    private Bitmap bitmap;
    private Point startPoint, endPoint;
    private ArrayList<Point> points;

    private Context context;

    public DrawingView(Context context, AttributeSet set)
    {
        super(context, set);

        this.context = context;

        initPaint();
    }

    private void countSpirals()
    {
        /*
            1. Record the start point and end point. These are the touch down and touch up events.
            2. Use Bresenham's line drawing to compute the straight line going from start to end.
            3. Walk every pixel on that line and count each change from an empty pixel to a drawn one.
        */

        // Pixel colors at the start point and the top-left corner
        int startColor = bitmap.getPixel(startPoint.x, startPoint.y);
        int endColor = bitmap.getPixel(0, 0);

        computePathPoints();

        int intersectionCount = 0;
        Boolean inIntersection = false;

        for (int i = 0; i < points.size(); i++)
        {
            Point point = points.get(i);

            // The lift point can lie outside the view, so line points are clamped into the bitmap
            // before getPixel.
            if (point.x <= 0)
            {
                point.x = 0;
            }

            if (point.y <= 0)
            {
                point.y = 0;
            }

            if (point.x >= bitmap.getWidth())
            {
                point.x = bitmap.getWidth() - 1;
            }

            if (point.y >= bitmap.getHeight())
            {
                point.y = bitmap.getHeight() - 1;
            }

            int currentPixelColor = bitmap.getPixel(point.x, point.y);

            // Counts empty-to-drawn changes only, so the stroke under the start point is not
            // counted. Start on a stroke, then cross two gaps each followed by a stroke: count 2.
            // Anti-aliased edges are non-transparent and count as drawn.
            if (currentPixelColor == Color.TRANSPARENT)
            {
                inIntersection = true;
            }
            else if (currentPixelColor != Color.TRANSPARENT && inIntersection)
            {
                intersectionCount++;
                inIntersection = false;
            }
        }

        Log.d("DrawingView", "Draw count: " + intersectionCount);

        Intent intent = new Intent("spiralCountUpdateEvent");
        intent.putExtra("spiralCount", intersectionCount);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    // Bresenham's line algorithm from the start point to the end point
    private void computePathPoints()
    {
        // Both ends are included, max(dx, dy) + 1 points: (0,0) to (3,1) yields (0,0), (1,0),
        // (2,1), (3,1).
        points = new ArrayList<Point>();

        int x = startPoint.x;
        int y = startPoint.y;
        int endX = endPoint.x;
        int endY = endPoint.y;

        int dx = Math.abs(endX - x);
        int dy = Math.abs(endY - y);

        int stepX = x < endX ? 1 : -1;
        int stepY = y < endY ? 1 : -1;

        int error = dx - dy;

        while (true)
        {
            points.add(new Point(x, y));

            if (x == endX && y == endY)
            {
                return;
            }

            // Both branches may run in one step, giving a diagonal move.
            int doubledError = error * 2;

            if (doubledError > -dy)
            {
                error -= dy;
                x += stepX;
            }

            if (doubledError < dx)
            {
                error += dx;
                y += stepY;
            }
        }
    }

    /**
     * CLEAR mode makes every pixel transparent, which countSpirals treats as empty.
     */
    public void clearCanvas()
    {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    public void initPaint()
    {
        // Setup drawing
        path = new Path();

        // Setup paint
        paint = new Paint();
        paint.setColor(paintColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvasPaint = new Paint(Paint.DITHER_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        canvas.drawBitmap(bitmap, 0, 0, canvasPaint);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
    {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // bitmap and canvas exist only after the first size change, and a resize discards any
        // drawing.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Detect user touch
        float touchX = event.getX();
        float touchY = event.getY();

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Erase old drawings
                clearCanvas();

                // Draw
                path.moveTo(touchX, touchY);

                // Set start point
                startPoint = new Point((int) touchX, (int) touchY);

                break;

            case MotionEvent.ACTION_MOVE:
                path.lineTo(touchX, touchY);
                break;

            // The stroke must reach the bitmap before countSpirals, which reads pixels, not the
            // path.
            case MotionEvent.ACTION_UP:
                // Draw to canvas and save path
                canvas.drawPath(path, paint);
                // Reset the path so it doesn't get drawn again
                path.reset();

                // Set end point
                endPoint = new Point((int) touchX, (int) touchY);

                // Count spirals
                countSpirals();

                break;

            default:
                // Returning false skips invalidate for any other action.
                return false;
        }

        invalidate();
        return true;
    }
}
