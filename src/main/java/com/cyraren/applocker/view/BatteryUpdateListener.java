package com.cyraren.applocker.view;

import b.h.a.I;

class BatteryUpdateListener implements I.b_2 {
    final BatteryView batteryView;

    BatteryUpdateListener(BatteryView batteryView) {
        this.batteryView = batteryView;
    }

    @Override
    public void a(I animation) {
        // Ignored unless charging, so the gradient stays where it was once charging stops.
        if (!this.batteryView.charging) {
            return;
        }

        this.batteryView.gradientRight = ((Float) animation.n()).floatValue();
        this.batteryView.invalidate();
    }
}
