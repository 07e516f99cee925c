/*
 * Animation that turns a view about the vertical axis through a given center, interpolating the
 * angle from fromDegrees to toDegrees. Meanwhile it moves the view along the camera's z axis by up
 * to depth. The Camera is created in initialize, which the animation framework calls before
 * applyTransformation uses it.
 */
package com.pelmevo.gamesdk.ui.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Flip3dAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depth;
    private Camera camera;
    private final boolean reverse;

    public Flip3dAnimation(float fromDegrees, float toDegrees, float centerX,
                           float centerY, float depth, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = this.fromDegrees;
        // Holds the current angle; e.g. 0 to 90 at time 0.5 gives 45.
        float scale = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();
        Log.i("interpolatedTime",""+interpolatedTime);
        camera.save();

        // With reverse, the offset grows from 0 to depth over the run; otherwise it shrinks from
        // depth to 0, e.g. depth 300 at time 0.25 gives 225.
        if (reverse) {
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }

        camera.rotateY(scale);

        camera.getMatrix(matrix);
        // Save and restore keep the camera's transforms from piling up between frames.
        camera.restore();

        // Moving the center to the origin before the rotation and back afterwards makes the view
        // turn about (centerX, centerY) rather than its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }
}
