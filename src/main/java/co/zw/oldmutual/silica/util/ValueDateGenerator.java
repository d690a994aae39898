package co.zw.oldmutual.silica.util;

import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * The date on which a transaction takes value, in Harare time.
 */
public class ValueDateGenerator {

    private static final DateTimeFormatter VALUE_DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'00:00:00");

    private static final ZoneId HARARE = ZoneId.of("Africa/Harare");

    static Clock clock = Clock.systemUTC();

    // A deposit takes value today
    public static String generateDepositValueDate() {
        return format(LocalDate.now(clock.withZone(HARARE)));
    }

    // A withdrawal from a money market fund takes value today, from any other fund the next day
    public static String generateValueDateForFundName(String fundName) {
        LocalDate today = LocalDate.now(clock.withZone(HARARE));
        return format(fundName.contains("Money Market") ? today : today.plusDays(1));
    }

    // A date on a weekend moves to the Monday
    private static String format(LocalDate valueDate) {
        while (valueDate.getDayOfWeek() == DayOfWeek.SATURDAY || valueDate.getDayOfWeek() == DayOfWeek.SUNDAY) {
            valueDate = valueDate.plusDays(1);
        }
        return valueDate.format(VALUE_DATE_FORMAT);
    }
}
