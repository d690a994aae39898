/*
 * Fixes ValueDateGenerator's package-private clock at chosen Harare times and checks the value
 * dates it gives around midnight and weekends.
 */
package co.zw.oldmutual.silica.util;

import static org.assertj.core.api.Assertions.assertThat;

import java.time.Clock;
import java.time.ZoneId;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ValueDateGeneratorTest {

    private static final ZoneId HARARE = ZoneId.of("Africa/Harare");

    /**
     * The clock's zone is UTC, so the Harare date must come from the generator's own conversion.
     */
    private static void today(String harareDateTime) {
        ValueDateGenerator.clock = Clock.fixed(ZonedDateTime.of(LocalDateTime.parse(harareDateTime), HARARE).toInstant(), ZoneId.of("UTC"));
    }

    /**
     * The clock is static, so each test puts the system clock back for the tests that follow.
     */
    @AfterEach
    void systemClock() {
        ValueDateGenerator.clock = Clock.systemUTC();
    }

    @Test
    void depositTakesTodayInHarareAndAWeekendMovesToMonday() {
        today("2026-12-10T23:30:00"); // a Thursday in Harare, still Thursday 21:30 in UTC
        assertThat(ValueDateGenerator.generateDepositValueDate()).isEqualTo("2026-12-10T00:00:00");
        today("2026-12-12T00:30:00"); // Saturday in Harare, Friday in UTC
        assertThat(ValueDateGenerator.generateDepositValueDate()).isEqualTo("2026-12-14T00:00:00");
    }

    @Test
    void withdrawalTakesTodayFromMoneyMarketAndTheNextWorkingDayFromOtherFunds() {
        // Friday: a money market withdrawal takes today, while any other fund takes Saturday,
        // which moves to Monday the 14th.
        today("2026-12-11T10:00:00"); // a Friday
        assertThat(ValueDateGenerator.generateValueDateForFundName("Money Market Fund")).isEqualTo("2026-12-11T00:00:00");
        assertThat(ValueDateGenerator.generateValueDateForFundName("Equity Fund")).isEqualTo("2026-12-14T00:00:00");
        // Wednesday: the next day, Thursday the 10th, is already a working day.
        today("2026-12-09T10:00:00"); // a Wednesday
        assertThat(ValueDateGenerator.generateValueDateForFundName("Equity Fund")).isEqualTo("2026-12-10T00:00:00");
    }
}
