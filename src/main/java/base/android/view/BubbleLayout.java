package base.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Draws rising translucent circles for duration ms after startTime, redrawing itself every frame.
 */
public class BubbleLayout extends View {
   private List<BubbleLayout.Particle> particles = new ArrayList<>();
   private long startTime;
   private long duration;
   private Random random = new Random();
   private int particleCount = 25;
   private int viewHeight;
   private int viewWidth;
   private Context context;

   public BubbleLayout(Context context) {
      super(context);
      this.context = context;
   }

   public BubbleLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.context = context;
   }

   public BubbleLayout(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.context = context;
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      long now = System.currentTimeMillis();
      long start = this.startTime;
      // Past the duration nothing is drawn and invalidate is skipped, which ends the frame loop.
      if(now - start > this.duration) {
         return;
      }

      this.viewWidth = this.getWidth();
      this.viewHeight = this.getHeight();
      Paint paint = new Paint();
      paint.reset();
      // -1 is opaque white; alpha 76 of 255 is about 30%.
      paint.setColor(-1);
      paint.setAlpha(76);
      Iterator<BubbleLayout.Particle> iterator = this.particles.iterator();

      while(iterator.hasNext()) {
         BubbleLayout.Particle particle = iterator.next();
         int index = this.particles.indexOf(particle);
         // keep the bubble horizontally inside the view
         if(particle.getX() + particle.getSpeed() <= particle.getRadius()) {
            particle.setX(particle.getRadius());
         } else if(particle.getX() + particle.getSpeed() >= (float)this.viewWidth - particle.getRadius()) {
            particle.setX((float)this.viewWidth - particle.getRadius());
         } else {
            float x = particle.getX();
            float speed = particle.getSpeed();
            particle.setX(x + speed);
         }

         float y = particle.getY();
         float drift = particle.getDrift();
         // Each frame moves the bubble up by twice its drift.
         float newY = y - 2.0F * drift;
         // bubbles that reach the top are hidden
         if(newY < (float)(this.getTop() + 35)) {
            newY = (float)(35 + this.getTop());
            paint.setAlpha(0);
         } else {
            // The shared Paint needs its alpha restored here, or one hidden bubble would hide
            // every later one.
            paint.setAlpha(76);
         }

         particle.setY(newY);
         this.particles.set(index, particle);
         float drawX = particle.getX();
         float drawY = particle.getY();
         canvas.drawCircle(drawX, drawY, particle.getRadius(), paint);
      }

      // Requests the next frame, so drawing repeats until the duration check above stops it.
      this.invalidate();
   }

   private class Particle {
      private float x;
      private float y;
      private float radius;
      private float drift;
      private float speed;

      public float getX() {
         return this.x;
      }

      public void setX(float x) {
         this.x = x;
      }

      public float getY() {
         return this.y;
      }

      public void setY(float y) {
         this.y = y;
      }

      public float getRadius() {
         return this.radius;
      }

      public float getDrift() {
         return this.drift;
      }

      public float getSpeed() {
         return this.speed;
      }
   }
}
