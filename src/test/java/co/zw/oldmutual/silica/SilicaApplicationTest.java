/*
 * Checks the health endpoint, the /health/test listing of recorded investments and the generated
 * Swagger 2.0 document, on the application started by MiddlewareTestBase.
 */
package co.zw.oldmutual.silica;

import static org.assertj.core.api.Assertions.assertThat;

import co.zw.oldmutual.silica.models.transactions.InvestmentsModel;
import co.zw.oldmutual.silica.repository.transactions.InvestmentsRepository;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class SilicaApplicationTest extends MiddlewareTestBase {

    @Autowired
    InvestmentsRepository investmentsRepository;

    @Test
    void healthAnswersUp() {
        ResponseEntity<String> response = http.getForEntity("/health", String.class);
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
        // The body must match this exact JSON string, field order and spacing included.
        assertThat(response.getBody()).isEqualTo("{\"health\":\"UP\"}");
    }

    @Test
    void healthTestListsRecordedInvestments() {
        // Saved straight into the repository with transaction number 900001 and client account
        // 10004601, which /health/test must then list.
        investmentsRepository.save(new InvestmentsModel(null, 250, 7001, "Salary", "2026-12-10T00:00:00", "GENZ", 0, 13, 10004601, 1, 381890962, 55160, "900001"));
        String body = http.getForObject("/health/test", String.class);
        assertThat(body).contains("\"transactionNumber\":\"900001\"", "\"clientAccountNumber\":10004601");
    }

    @Test
    void apiDocsDescribeTheControllers() {
        String body = http.getForObject("/v2/api-docs", String.class);
        // Each path named here must appear, including templated ones such as
        // /bank-details/edit/{clientAccNumber}.
        assertThat(body).contains("\"swagger\":\"2.0\"", "/funds/alltypes", "/bank-details/edit/{clientAccNumber}", "/portfolio/view/{clientAccountNumber}", "/investment/switch", "/health/test");
    }
}
