package com.example.anwarcv;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its image to the view, zooms it with a pinch (from the fitted size up to
 * MAX_ZOOM times that) and pans a zoomed image with a drag, through the image matrix.
 */
public class TouchImageView extends ImageView {
	static final float MAX_ZOOM = 4f;
	Matrix matrix = new Matrix();
	/** Scale relative to the fitted size. */
	float zoom = 1f;
	float lastX, lastY;
	ScaleGestureDetector scaleDetector;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						float factor = Math.max(1f / zoom,
								Math.min(detector.getScaleFactor(), MAX_ZOOM / zoom));
						zoom *= factor;
						matrix.postScale(factor, factor, detector.getFocusX(),
								detector.getFocusY());
						keepInView();
						return true;
					}
				});
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Drawable image = getDrawable();
		if (image == null) {
			return;
		}
		float fit = Math.min((float) w / image.getIntrinsicWidth(),
				(float) h / image.getIntrinsicHeight());
		zoom = 1f;
		matrix.setScale(fit, fit);
		keepInView();
	}

	/**
	 * Centres the image on each axis where it is smaller than the view; elsewhere it keeps the
	 * view covered.
	 */
	void keepInView() {
		float[] values = new float[9];
		matrix.getValues(values);
		Drawable image = getDrawable();
		matrix.postTranslate(
				shift(values[Matrix.MTRANS_X], image.getIntrinsicWidth() * values[Matrix.MSCALE_X], getWidth()),
				shift(values[Matrix.MTRANS_Y], image.getIntrinsicHeight() * values[Matrix.MSCALE_Y], getHeight()));
		setImageMatrix(matrix);
	}

	static float shift(float position, float size, float viewSize) {
		if (size <= viewSize) {
			return (viewSize - size) / 2 - position;
		}
		return Math.min(0, Math.max(viewSize - size, position)) - position;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getDrawable() == null) {
			return super.onTouchEvent(event);
		}
		scaleDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		// After a finger is lifted the drag goes on from the one that stays.
		int pointer = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
		if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			keepInView();
		}
		lastX = event.getX(pointer);
		lastY = event.getY(pointer);
		return true;
	}
}
