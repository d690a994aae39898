/*
 * Runs invest, top-up, withdraw and switch through the endpoints and checks two effects of each:
 * the market value the middleware then reports, and the row the application writes to its own
 * table. Rows are found by the transaction number read from the answer. The last test renames the
 * three transaction tables so that every insert fails. It then checks that the middleware's
 * changes still stand and that each endpoint still answers success.
 */
package co.zw.oldmutual.silica;

import static org.assertj.core.api.Assertions.assertThat;

import co.zw.oldmutual.silica.models.transactions.InvestmentsModel;
import co.zw.oldmutual.silica.models.transactions.SwitchModel;
import co.zw.oldmutual.silica.models.transactions.WithdrawalModels;
import co.zw.oldmutual.silica.repository.transactions.InvestmentsRepository;
import co.zw.oldmutual.silica.repository.transactions.SwitchRepository;
import co.zw.oldmutual.silica.repository.transactions.WithdrawalRepository;
import co.zw.oldmutual.silica.util.ValueDateGenerator;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.persistence.EntityManagerFactory;

import org.hibernate.envers.AuditReaderFactory;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.jdbc.core.JdbcTemplate;

/** Each transaction changes the middleware's values and is recorded in the database. */
class TransactionsTest extends MiddlewareTestBase {

    @Autowired
    InvestmentsRepository investments;

    @Autowired
    WithdrawalRepository withdrawals;

    @Autowired
    SwitchRepository switches;

    @Autowired
    EntityManagerFactory entityManagerFactory;

    @Autowired
    JdbcTemplate jdbc;

    /**
     * Returns the first row whose number matches; with no match, orElseThrow throws
     * NoSuchElementException and the test fails.
     */
    private static <T> T recorded(List<T> rows, Function<T, String> transactionNumberOf, String transactionNumber) {
        return rows.stream().filter(row -> transactionNumberOf.apply(row).equals(transactionNumber)).findFirst().orElseThrow();
    }

    @Test
    void investmentRaisesTheValueIsRecordedAndShowsInTheFundHistory() throws Exception {
        // Invest answers 201 CREATED, while top-up below answers 200 OK.
        JsonNode answer = post("/investment/invest", Map.of("clientAccountNumber", INVESTOR_ACCOUNT, "amount", 300, "sourceOfFunds", "Salary"), HttpStatus.CREATED);
        // In buy answers the new number sits under transactions/0; withdraw and switch answers
        // carry it at the top level.
        String transactionNumber = answer.at("/transactions/0/transactionTypeDescriptions/0/transactionNumber").asText();

        // The 5000 held before plus the 300 invested.
        assertThat(marketValue(INVESTOR_ACCOUNT)).isEqualTo(5300.0);
        InvestmentsModel row = recorded(investments.findAll(), InvestmentsModel::getTransactionNumber, transactionNumber);
        assertThat(row.getAmount()).isEqualTo(300);
        assertThat(row.getSourceOfFunds()).isEqualTo("Salary");
        assertThat(row.getClientAccountNumber()).isEqualTo(10004601);
        assertThat(row.getInvestorNumber()).isEqualTo(381890962);
        assertThat(row.getBrokerNumber()).isEqualTo(55160);
        assertThat(row.getBankDetailNumber()).isEqualTo(7001);

        JsonNode history = post("/funds/history/", Map.of("fundNumber", 1, "clientAccountNumber", INVESTOR_ACCOUNT), HttpStatus.OK);
        // 900001 was not made by this test and comes first, so the new investment must be the
        // second entry in this fund's history.
        assertThat(history.findValuesAsText("transactionNumber")).containsExactly("900001", transactionNumber);
        assertThat(history.findValuesAsText("fundName")).containsOnly("Money Market Fund");
        // get(1) is the new entry, so its gross amount is the 300 invested.
        assertThat(history.get(1).get("grossAmount").asDouble()).isEqualTo(300.0);

        JsonNode otherInvestors = post("/funds/history/", Map.of("fundNumber", 2, "clientAccountNumber", OTHER_INVESTOR_ACCOUNT), HttpStatus.OK);
        // The other investor's fund-2 history holds only its own 900003 and none of this test's
        // entries.
        assertThat(otherInvestors.findValuesAsText("transactionNumber")).containsExactly("900003");
    }

    @Test
    void topUpDepositRaisesTheValueAndIsRecorded() throws Exception {
        JsonNode answer = post("/investment/top-up/deposit", Map.of("clientAccountNumber", INVESTOR_ACCOUNT, "amount", 200, "sourceOfFunds", "Savings"), HttpStatus.OK);
        String transactionNumber = answer.at("/transactions/0/transactionTypeDescriptions/0/transactionNumber").asText();

        // 5000 plus the 200 top-up.
        assertThat(marketValue(INVESTOR_ACCOUNT)).isEqualTo(5200.0);
        InvestmentsModel row = recorded(investments.findAll(), InvestmentsModel::getTransactionNumber, transactionNumber);
        assertThat(row.getAmount()).isEqualTo(200);
        assertThat(row.getBankDetailNumber()).isEqualTo(7001);
    }

    @Test
    void withdrawalLowersTheValueAndIsRecordedWithItsValueDate() throws Exception {
        JsonNode answer = post("/investment/withdraw", Map.of("clientAccountNumber", INVESTOR_ACCOUNT, "amount", 1000), HttpStatus.CREATED);
        String transactionNumber = answer.at("/transactionTypeDescriptions/0/transactionNumber").asText();

        // 5000 less the 1000 withdrawn.
        assertThat(marketValue(INVESTOR_ACCOUNT)).isEqualTo(4000.0);
        WithdrawalModels row = recorded(withdrawals.findAll(), WithdrawalModels::getTransactionNumber, transactionNumber);
        assertThat(row.getAmount()).isEqualTo(1000);
        assertThat(row.getBankDetailNumber()).isEqualTo(7001);
        // The recorded start date is the value date computed for a money market fund: today in
        // Harare, or the following Monday on a weekend.
        assertThat(row.getStartDate()).isEqualTo(ValueDateGenerator.generateValueDateForFundName("Money Market Fund"));
    }

    @Test
    void switchMovesTheValueBetweenFundsAndIsRecordedAndAudited() throws Exception {
        JsonNode answer = post("/investment/switch", Map.of("sourceClientAccountNumber", 10004601, "amount", 500, "destinationClientAccountNumber", 10004602), HttpStatus.OK);
        String transactionNumber = answer.at("/transactionTypeDescriptions/0/transactionNumber").asText();

        // 500 leaves the first account (5000 → 4500) and reaches the second (2000 → 2500).
        assertThat(marketValue(INVESTOR_ACCOUNT)).isEqualTo(4500.0);
        assertThat(marketValue(SECOND_ACCOUNT)).isEqualTo(2500.0);
        SwitchModel row = recorded(switches.findAll(), SwitchModel::getTransactionNumber, transactionNumber);
        assertThat(row.getSourceClientAccountNumber()).isEqualTo(10004601);
        assertThat(row.getDestinationClientAccountNumber()).isEqualTo(10004602);
        // The recorded fund name is that of the destination account, not of the source.
        assertThat(row.getFundName()).isEqualTo("Equity Fund");
        assertThat(row.getAmount()).isEqualTo(500);
        // Envers must hold exactly one revision for the new switch row.
        assertThat(AuditReaderFactory.get(entityManagerFactory.createEntityManager()).getRevisions(SwitchModel.class, row.getId())).hasSize(1);
    }

    @Test
    void aTransactionTheMiddlewareMadeIsAnsweredAsMadeEvenWhenTheDatabaseCannotRecordIt() throws Exception {
        List<String> tables = List.of("investments", "withdrawals", "switches");
        // Renaming the three tables makes every insert by the endpoints fail, while the middleware
        // still processes each transaction.
        tables.forEach(table -> jdbc.execute("ALTER TABLE " + table + " RENAME TO " + table + "_offline"));
        try {
            post("/investment/invest", Map.of("clientAccountNumber", INVESTOR_ACCOUNT, "amount", 300, "sourceOfFunds", "Salary"), HttpStatus.CREATED);
            post("/investment/withdraw", Map.of("clientAccountNumber", INVESTOR_ACCOUNT, "amount", 100), HttpStatus.CREATED);
            post("/investment/switch", Map.of("sourceClientAccountNumber", 10004601, "amount", 50, "destinationClientAccountNumber", 10004602), HttpStatus.OK);
        } finally {
            // Done in finally, so the shared database gets its tables back even when a call above
            // fails its assertion.
            tables.forEach(table -> jdbc.execute("ALTER TABLE " + table + "_offline RENAME TO " + table));
        }
        // 5000 + 300 − 100 − 50 = 5150: all three transactions changed the middleware although
        // none was recorded.
        assertThat(marketValue(INVESTOR_ACCOUNT)).isEqualTo(5150.0);
    }
}
