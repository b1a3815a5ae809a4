/*
 * Stand-in for AChartEngine's GraphicalView with its line chart: draws, in onDraw, the margins
 * and chart background, the axes, the custom (or evenly spaced) x and y labels, and each series
 * as a polyline with its points and values, using the renderer's colours, sizes and axis ranges.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

public class GraphicalView extends View {

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public void repaint() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int[] margins = renderer.getMargins();
        float textSize = renderer.getLabelsTextSize();
        Map<Double, String> xText = renderer.getXTextLabels();
        Map<Double, String> yText = renderer.getYTextLabels();

        float left = margins[1];
        float top = margins[0];
        float right = width - margins[3];
        // The x labels go under the axis; keep room for them even with a zero bottom margin.
        float bottomSpace = margins[2];
        if (!xText.isEmpty() || renderer.getXLabels() > 0) {
            bottomSpace = Math.max(bottomSpace, textSize * 1.6f);
        }
        float bottom = height - bottomSpace;
        if (right <= left || bottom <= top) {
            return;
        }

        if (renderer.isApplyBackgroundColor()) {
            canvas.drawColor(renderer.getMarginsColor());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(renderer.getBackgroundColor());
            canvas.drawRect(left, top, right, bottom, paint);
        }

        double[] range = range();
        double minX = range[0], maxX = range[1], minY = range[2], maxY = range[3];

        // axes
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(renderer.getAxesColor());
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);

        // labels
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setColor(renderer.getXLabelsColor());
        paint.setTextAlign(Paint.Align.CENTER);
        for (Map.Entry<Double, String> label : xText.entrySet()) {
            float x = mapX(label.getKey(), minX, maxX, left, right);
            canvas.drawText(label.getValue(), x, bottom + textSize * 4 / 3, paint);
        }
        // Draws getXLabels()+1 labels at equal steps from minX to maxX, e.g. 5 over 0..10 gives 0,
        // 2, 4, 6, 8, 10, whereas the library chooses rounded tick values for the requested count.
        for (int i = 0; i <= renderer.getXLabels() && renderer.getXLabels() > 0; i++) {
            double v = minX + (maxX - minX) * i / renderer.getXLabels();
            canvas.drawText(format(v), mapX(v, minX, maxX, left, right), bottom + textSize * 4 / 3, paint);
        }
        paint.setColor(renderer.getYLabelsColor(0));
        Paint.Align yAlign = renderer.getYLabelsAlign(0);
        paint.setTextAlign(yAlign);
        float yLabelX = yAlign == Paint.Align.RIGHT ? left - renderer.getYLabelsPadding()
                : (yAlign == Paint.Align.LEFT ? left + renderer.getYLabelsPadding() : left);
        for (Map.Entry<Double, String> label : yText.entrySet()) {
            float y = mapY(label.getKey(), minY, maxY, top, bottom);
            canvas.drawText(label.getValue(), yLabelX, y + textSize / 3, paint);
        }
        // Evenly spaced y labels, minY to maxY in getYLabels() equal steps, not the library's
        // rounded tick values.
        for (int i = 0; i <= renderer.getYLabels() && renderer.getYLabels() > 0; i++) {
            double v = minY + (maxY - minY) * i / renderer.getYLabels();
            canvas.drawText(format(v), yLabelX, mapY(v, minY, maxY, top, bottom) + textSize / 3, paint);
        }

        // series
        int save = canvas.save();
        canvas.clipRect(0, 0, width, height);
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            XYSeriesRenderer sr = renderer.getSeriesRendererAt(s % renderer.getSeriesRendererCount());
            int count = series.getItemCount();
            if (count == 0) {
                continue;
            }
            float[] xs = new float[count];
            float[] ys = new float[count];
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                xs[i] = mapX(series.getX(i), minX, maxX, left, right);
                ys[i] = mapY(series.getY(i), minY, maxY, top, bottom);
                if (i == 0) {
                    path.moveTo(xs[i], ys[i]);
                } else {
                    path.lineTo(xs[i], ys[i]);
                }
            }
            paint.setColor(sr.getColor());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(sr.getLineWidth());
            canvas.drawPath(path, paint);

            float size = renderer.getPointSize();
            paint.setStrokeWidth(1);
            paint.setStyle(sr.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
            for (int i = 0; i < count; i++) {
                drawPoint(canvas, sr.getPointStyle(), xs[i], ys[i], size);
            }

            if (sr.isDisplayChartValues()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(sr.getChartValuesTextSize());
                paint.setTextAlign(Paint.Align.CENTER);
                float lastX = Float.NaN;
                float lastY = Float.NaN;
                for (int i = 0; i < count; i++) {
                    if (!Float.isNaN(lastX) && Math.hypot(xs[i] - lastX, ys[i] - lastY) < sr.getDisplayChartValuesDistance()) {
                        continue;
                    }
                    canvas.drawText(format(series.getY(i)), xs[i], ys[i] - size - sr.getChartValuesSpacing(), paint);
                    lastX = xs[i];
                    lastY = ys[i];
                }
            }
        }
        canvas.restoreToCount(save);
    }

    private void drawPoint(Canvas canvas, PointStyle style, float x, float y, float size) {
        switch (style) {
            case CIRCLE:
                canvas.drawCircle(x, y, size, paint);
                break;
            case SQUARE:
                canvas.drawRect(x - size, y - size, x + size, y + size, paint);
                break;
            case X:
                canvas.drawLine(x - size, y - size, x + size, y + size, paint);
                canvas.drawLine(x - size, y + size, x + size, y - size, paint);
                break;
            case TRIANGLE:
            case DIAMOND:
                Path p = new Path();
                p.moveTo(x, y - size);
                if (style == PointStyle.DIAMOND) {
                    p.lineTo(x + size, y);
                    p.lineTo(x, y + size);
                    p.lineTo(x - size, y);
                } else {
                    p.lineTo(x + size, y + size);
                    p.lineTo(x - size, y + size);
                }
                p.close();
                canvas.drawPath(p, paint);
                break;
            default:
                canvas.drawPoint(x, y, paint);
                break;
        }
    }

    /** minX, maxX, minY, maxY: the renderer's ranges, or the data's where a range is unset. */
    private double[] range() {
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                minX = Math.min(minX, series.getX(i));
                maxX = Math.max(maxX, series.getX(i));
                minY = Math.min(minY, series.getY(i));
                maxY = Math.max(maxY, series.getY(i));
            }
        }
        double[] r = new double[]{
                pick(renderer.getXAxisMin(), minX, 0), pick(renderer.getXAxisMax(), maxX, 1),
                pick(renderer.getYAxisMin(), minY, 0), pick(renderer.getYAxisMax(), maxY, 1)};
        if (r[1] <= r[0]) {
            r[1] = r[0] + 1;
        }
        if (r[3] <= r[2]) {
            r[3] = r[2] + 1;
        }
        return r;
    }

    private static double pick(double set, double data, double fallback) {
        if (!Double.isNaN(set)) {
            return set;
        }
        return Math.abs(data) == Double.MAX_VALUE ? fallback : data;
    }

    private static float mapX(double x, double minX, double maxX, float left, float right) {
        return (float) (left + (x - minX) / (maxX - minX) * (right - left));
    }

    private static float mapY(double y, double minY, double maxY, float top, float bottom) {
        return (float) (bottom - (y - minY) / (maxY - minY) * (bottom - top));
    }

    private static String format(double v) {
        if (v == Math.rint(v) && Math.abs(v) < 1e15) {
            return String.valueOf((long) v);
        }
        return String.valueOf(Math.round(v * 100) / 100.0);
    }
}
