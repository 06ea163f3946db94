// Stand-in for the MagicIndicator library's LinePagerIndicator: a rounded line at the bottom,
// under the current title, sliding between titles as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line is setLineWidth wide, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private int[] colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ViewGroup titles;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    /** MODE_EXACTLY is the only mode, so the line always has the setLineWidth width. */
    public void setMode(int mode) { }

    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }

    public void setLineHeight(float lineHeight) { this.lineHeight = lineHeight; }

    public void setRoundRadius(float roundRadius) { this.roundRadius = roundRadius; }

    /** Moves the line's left end. */
    public void setStartInterpolator(Interpolator interpolator) { startInterpolator = interpolator; }

    /** Moves the line's right end. */
    public void setEndInterpolator(Interpolator interpolator) { endInterpolator = interpolator; }

    /** One colour per page, repeated when there are fewer colours than pages. */
    public void setColors(int... colors) { this.colors = colors; }

    @Override
    public void setTitleContainer(ViewGroup titles) { this.titles = titles; }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private float left(View v) {
        return (v.getLeft() + v.getRight() - lineWidth) / 2f;
    }

    private float right(View v) {
        return (v.getLeft() + v.getRight() + lineWidth) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = titles == null ? 0 : titles.getChildCount();
        if (n == 0 || position < 0 || position >= n) return;
        View a = titles.getChildAt(position);
        View b = titles.getChildAt(Math.min(position + 1, n - 1));
        rect.left = left(a) + (left(b) - left(a)) * startInterpolator.getInterpolation(offset);
        rect.right = right(a) + (right(b) - right(a)) * endInterpolator.getInterpolation(offset);
        rect.bottom = getHeight();
        rect.top = getHeight() - lineHeight;
        paint.setColor(colors == null || colors.length == 0 ? 0xFF000000 : colors[position % colors.length]);
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
