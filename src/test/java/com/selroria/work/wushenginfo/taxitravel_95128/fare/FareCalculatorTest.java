package com.selroria.work.wushenginfo.taxitravel_95128.fare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class FareCalculatorTest {
    private TimeZone zone;

    /** The tariffs add a night surcharge by the device clock: pick a zone where it is now about noon. */
    @Before
    public void dayTime() {
        zone = TimeZone.getDefault();
        clockAt(12);
    }

    private static void clockAt(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = Math.floorMod(hour - utcHour, 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 12 ? offset - 24 : offset)));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void fareFollowsTheCityTariff() {
        FareCalculator fares = FareCalculator.getInstance();
        // 郑州: 8 + 1 per full 667 m past 2 km, + time units below 12 km/h (3 km in 20 min: 2 × 1.5)
        assertEquals(8 + 1 + 3, fares.calcFare("郑州市", 3000, 20));
        // 洛阳: 5 + 1.5 per full km past 2 km, rounded up
        assertEquals(10, fares.calcFare("洛阳市", 5500, 10));
        // 运城: 5 + 2 × 1.5 + 1
        assertEquals(9, fares.calcFare("运城市", 4000, 10));
        assertEquals(0, fares.calcFare("深圳市", 4000, 10));
    }

    @Test
    public void theYunchengNightFareKeepsItsFractions() {
        clockAt(1);
        // 5 + 0.5 night surcharge, rounded up
        assertEquals(6, FareCalculator.getInstance().calcFare("运城市", 2000, 10));
        // 5 + 0.5 + 3 × 2.4 + 1 × 1.8 × 1.5 + 0.9 = 16.3
        assertEquals(17, FareCalculator.getInstance().calcFare("运城市", 7000, 20));
    }

    @Test
    public void anUnservedCityHasTheNullAreaCodeAndNoFare() {
        FareCalculator fares = new FareCalculator();
        assertEquals("0371", fares.getAreaCodeForCity("郑州市"));
        assertEquals("null", fares.getAreaCodeForCity("北京市"));
        assertEquals(0, fares.calcFare("北京市", 8000, 20));
    }
}
