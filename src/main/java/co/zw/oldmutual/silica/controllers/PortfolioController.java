/*
 * Serves POST /portfolio/view/{clientAccountNumber}, which looks up the internal account by client
 * account number and passes the found account model to a new ViewPortfolioService to fetch its
 * portfolio. A found portfolio is returned with 200. A missing account or an empty portfolio
 * result gives 404 with a null body, and any exception gives 500. Each stage is timed in
 * wall-clock milliseconds and logged.
 */
package co.zw.oldmutual.silica.controllers;

import co.zw.oldmutual.silica.httpservices.ViewPortfolioService;
import co.zw.oldmutual.silica.middleware.responses.portfolioca.PortfolioCAResponse;
import co.zw.oldmutual.silica.models.user_accounts.InternalSilicaAccountModel;
import co.zw.oldmutual.silica.repository.user_accounts.InternalSilicaAccoutRepository;

import java.net.URISyntaxException;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Cross-origin requests are accepted from any origin.
 */
@CrossOrigin(origins = "*")
@RestController
@RequestMapping("/portfolio")
public class PortfolioController {

    private static final Logger log = LoggerFactory.getLogger(PortfolioController.class);

    @Autowired
    InternalSilicaAccoutRepository internalSilicaAccoutRepository;


    /**
     * Mapped as POST even though it only reads; the path variable goes unchanged into the
     * repository lookup.
     */
    @PostMapping("/view/{clientAccountNumber}")
    public ResponseEntity<PortfolioCAResponse> viewSinglePortfolio(@PathVariable("clientAccountNumber") String clientAccountNumber) throws URISyntaxException {

        // Taken before the try so every exit (found, not found, exception) can log the total
        // elapsed time.
        long startTime = System.currentTimeMillis();
        try {
            // Find the client account
            long findAccountStartTime = System.currentTimeMillis();
            // An empty Optional here means no account matches, which leads to the 404 branch.
            Optional<InternalSilicaAccountModel> clientAccount = internalSilicaAccoutRepository.findByClientAccNo(clientAccountNumber);
            long findAccountEndTime = System.currentTimeMillis();
            log.info("Time taken to find account: {} ms", (findAccountEndTime - findAccountStartTime));
            log.info("Client Account: {}", clientAccount);

            if (clientAccount.isPresent()) {
                // Time taken to get portfolio

                long portfolioServiceStartTime = System.currentTimeMillis();
                // Built with new on each request rather than injected, so it is not a
                // Spring-managed bean here.
                ViewPortfolioService portfolioService = new ViewPortfolioService();

                log.info("Client Account: {}", clientAccount.get());
                // An empty result also maps to 404 below, so callers cannot tell a missing account
                // from a missing portfolio.
                Optional<PortfolioCAResponse> portfolioClientAccount = portfolioService.getPortfolio(clientAccount.get());
                long portfolioServiceEndTime = System.currentTimeMillis();


                log.info("Time taken to get portfolio: {} ms", (portfolioServiceEndTime - portfolioServiceStartTime));
                // Total time taken
                long endTime = System.currentTimeMillis();
                // Logged before the response is built; for example, a 40 ms lookup plus a 300 ms
                // service call logs about 340 ms.
                log.info("Total time taken for viewSinglePortfolio: {} ms", (endTime - startTime));

                // Return response
                return portfolioClientAccount
                        .map(portfolioCAResponse -> new ResponseEntity<>(portfolioCAResponse, HttpStatus.OK))
                        .orElseGet(() -> new ResponseEntity<>(null, HttpStatus.NOT_FOUND));
            } else {
                long endTime = System.currentTimeMillis();
                log.info("Total time taken for viewSinglePortfolio: {} ms", (endTime - startTime));

                // Return not found response
                return new ResponseEntity<>(null, HttpStatus.NOT_FOUND);
            }

        } catch (Exception e) {
            // Any exception from the lookup or the service ends here; its stack trace goes to
            // standard error rather than the logger.
            e.printStackTrace();
            long endTime = System.currentTimeMillis();
            log.info("Total time taken for viewSinglePortfolio: {} ms", (endTime - startTime));

            // Return response
            return new ResponseEntity<>(null, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }
}
