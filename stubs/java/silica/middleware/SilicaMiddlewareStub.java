/*
 * A stand-in for the Silica investment middleware, which can't be had here. It is not the real middleware:
 * it serves only the calls that the Silica API makes, with the shapes of the service's own request and response
 * classes, and computes every answer from a state loaded from stubs/silica-middleware.json (API client, funds,
 * sources of funds, investors with their client accounts, products, bank details and transaction history).
 * Start it by hand from the project's root with: mvn -q test-compile exec:java   (port 8181, or the first argument)
 */
package silica.middleware;

import co.zw.oldmutual.silica.middleware.requests.accesstoken.AccessTokenRequest;
import co.zw.oldmutual.silica.middleware.requests.createfund.CreateFundMidwareRequest;
import co.zw.oldmutual.silica.middleware.requests.createfund.Transactions;
import co.zw.oldmutual.silica.middleware.requests.createredemption.RedemptionMidwareRequest;
import co.zw.oldmutual.silica.middleware.requests.createredemption.RedemptionTransactions;
import co.zw.oldmutual.silica.middleware.requests.editbankdetails.EditBankDetailsMidwareRequest;
import co.zw.oldmutual.silica.middleware.requests.switchfunds.SwitchFundsRequest;
import co.zw.oldmutual.silica.middleware.requests.switchfunds.TransactSwitchDestination;
import co.zw.oldmutual.silica.middleware.responses.Paging;
import co.zw.oldmutual.silica.middleware.responses.accesstoken.AccessTokenResponse;
import co.zw.oldmutual.silica.middleware.responses.accesstoken.Credential;
import co.zw.oldmutual.silica.middleware.responses.bankdetails.BankDetails;
import co.zw.oldmutual.silica.middleware.responses.bankdetails.BankDetailsResponse;
import co.zw.oldmutual.silica.middleware.responses.bankdetails.BankPurpDetails;
import co.zw.oldmutual.silica.middleware.responses.createfund.CreateFundMidwareResponse;
import co.zw.oldmutual.silica.middleware.responses.createfund.TransactionTypeDescriptionRes;
import co.zw.oldmutual.silica.middleware.responses.createfund.TransactionsRes;
import co.zw.oldmutual.silica.middleware.responses.editbankresponse.EditBankMidwareResponse;
import co.zw.oldmutual.silica.middleware.responses.funds.Fund;
import co.zw.oldmutual.silica.middleware.responses.funds.FundsMidwareResponse;
import co.zw.oldmutual.silica.middleware.responses.fundsources.FundSourcesMidwareResponse;
import co.zw.oldmutual.silica.middleware.responses.fundsources.Lookup;
import co.zw.oldmutual.silica.middleware.responses.history.HistoryMidwareResponse;
import co.zw.oldmutual.silica.middleware.responses.history.Transaction;
import co.zw.oldmutual.silica.middleware.responses.portfolioca.PortfolioCAClientAccount;
import co.zw.oldmutual.silica.middleware.responses.portfolioca.PortfolioCAResponse;
import co.zw.oldmutual.silica.middleware.responses.portfoliocag.ClientAccountGroup;
import co.zw.oldmutual.silica.middleware.responses.portfoliocag.PortfolioCAGResponse;
import co.zw.oldmutual.silica.middleware.responses.portfoliocag.Product;
import co.zw.oldmutual.silica.middleware.responses.switchfunds.Destination;
import co.zw.oldmutual.silica.middleware.responses.switchfunds.SwitchMidwareResponse;
import co.zw.oldmutual.silica.middleware.responses.switchfunds.TransactionTypeDescription;
import co.zw.oldmutual.silica.payload.middleware.request.api_token.APITokenMidwareRequest;
import co.zw.oldmutual.silica.payload.middleware.response.api_token.APITokenMidwareResponse;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class SilicaMiddlewareStub {

    private static final String API = "/openapi/silicav2/";

    private final ObjectMapper json = new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
    private final Path dataFile;
    private final HttpServer server;
    private final Set<String> apiTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> accessTokens = new ConcurrentHashMap<>();
    private State state;
    private int nextTransactionNumber;

    /** The state the data file holds. */
    public static class State {
        public ApiClient apiClient;
        public List<Fund> funds;
        public List<Lookup> sourcesOfFunds;
        public Map<Integer, Investor> investors;
    }

    public static class ApiClient {
        public String apiKey;
        public String apiSecret;
    }

    public static class Investor {
        public List<ClientAccount> clientAccounts;
        public List<Product> products;
        public List<BankDetails> bankDetails;
        public List<Transaction> transactions;
    }

    public static class ClientAccount {
        public Integer clientAccountNumber;
        public Integer clientAccountGroupNumber;
        public String accountGroupId;
        public Integer brokerNumber;
        public String brokerName;
        public Integer fundNumber;
        public double units;
        public Double ccyRate;
    }

    /** A transaction that the middleware refuses. */
    private static class Refused extends Exception {
        Refused(String reason) {
            super(reason);
        }
    }

    private SilicaMiddlewareStub(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        load();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static SilicaMiddlewareStub start(int port, Path dataFile) throws IOException {
        return new SilicaMiddlewareStub(port, dataFile);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8181;
        start(port, Paths.get(args.length > 1 ? args[1] : "stubs/silica-middleware.json"));
        System.out.println("Silica middleware stand-in listening on port " + port);
    }

    /** (Re)loads the state from the data file; issued tokens stay valid and transaction numbers are not given twice. */
    public synchronized void load() throws IOException {
        state = json.readValue(dataFile.toFile(), State.class);
        nextTransactionNumber = Math.max(nextTransactionNumber, 1 + state.investors.values().stream().flatMap(investor -> investor.transactions.stream())
                .mapToInt(Transaction::getTransactionNumber).max().orElse(900000));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String route = exchange.getRequestMethod() + " " + path;
        try {
            if (route.equals("POST /openapi/security/token")) {
                apiToken(exchange);
            } else if (route.equals("PUT /openapi/security/token/credentials")) {
                accessToken(exchange);
            } else if (!path.startsWith(API)) {
                send(exchange, 404, null);
            } else if (!apiTokens.contains(String.valueOf(exchange.getRequestHeaders().getFirst("api_token")))) {
                send(exchange, 401, Map.of("message", "invalid api_token"));
            } else if (path.startsWith(API + "investor/")) {
                investor(exchange, path.substring((API + "investor/").length()).split("/"));
            } else if (route.equals("GET " + API + "lookup/fund")) {
                String accountGroupId = query(exchange).get("fundLookupQuery.accountGroupId");
                List<Fund> funds = state.funds.stream().filter(fund -> fund.getAccountGroupId().equals(accountGroupId)).collect(Collectors.toList());
                send(exchange, 200, new FundsMidwareResponse(new ArrayList<>(funds), paging(funds.size())));
            } else if (route.equals("GET " + API + "lookup/sourceoffunds")) {
                send(exchange, 200, new FundSourcesMidwareResponse(new ArrayList<>(state.sourcesOfFunds), paging(state.sourcesOfFunds.size())));
            } else {
                send(exchange, 404, null);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, Map.of("message", String.valueOf(e.getMessage())));
        }
    }

    private void apiToken(HttpExchange exchange) throws IOException {
        APITokenMidwareRequest request = read(exchange, APITokenMidwareRequest.class);
        if (!Objects.equals(request.getApi_key(), state.apiClient.apiKey) || !Objects.equals(request.getApi_secret(), state.apiClient.apiSecret)) {
            send(exchange, 401, Map.of("message", "unknown api client"));
            return;
        }
        String apiToken = UUID.randomUUID().toString();
        apiTokens.add(apiToken);
        LocalDateTime now = LocalDateTime.now();
        send(exchange, 200, new APITokenMidwareResponse(apiToken, "OMZ", request.getApi_key(), now.plusHours(1).toString(), 3600, now.toString(), "silica-api"));
    }

    private void accessToken(HttpExchange exchange) throws IOException {
        AccessTokenRequest request = read(exchange, AccessTokenRequest.class);
        ArrayList<Credential> credentials = new ArrayList<>();
        if (apiTokens.contains(String.valueOf(request.getApi_token())) && request.getCredentials() != null) {
            for (co.zw.oldmutual.silica.middleware.requests.accesstoken.Credential asked : request.getCredentials()) {
                if (state.investors.containsKey(asked.getSystem_number())) {
                    String accessToken = UUID.randomUUID().toString();
                    accessTokens.put(accessToken, asked.getSystem_number());
                    credentials.add(new Credential(accessToken, asked.getRole_code(), asked.getClient_code(), asked.getRole_name(), asked.getSystem_name(), asked.getSystem_number()));
                }
            }
        }
        if (credentials.isEmpty()) {
            send(exchange, 401, Map.of("message", "no credential granted"));
        } else {
            send(exchange, 200, new AccessTokenResponse(true, credentials.size(), credentials));
        }
    }

    private void investor(HttpExchange exchange, String[] path) throws IOException {
        Integer investorNumber = Integer.valueOf(path[0]);
        Investor investor = state.investors.get(investorNumber);
        if (!investorNumber.equals(accessTokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("access_token"))))) {
            send(exchange, 401, Map.of("message", "invalid access_token for investor " + investorNumber));
            return;
        }
        String call = exchange.getRequestMethod() + " " + String.join("/", List.of(path).subList(1, path.length));
        switch (call) {
            case "GET portfolioca":
                send(exchange, 200, portfolio(investor.clientAccounts));
                return;
            case "GET portfoliocag":
                send(exchange, 200, productsOf(investor));
                return;
            case "GET detail/bank":
                send(exchange, 200, new BankDetailsResponse(new ArrayList<>(investor.bankDetails)));
                return;
            case "PUT detail/bank":
                send(exchange, 200, editBank(investor, read(exchange, EditBankDetailsMidwareRequest.class)));
                return;
            case "GET transactionhistory":
                send(exchange, 200, history(investor, query(exchange)));
                return;
            default:
        }
        try {
            if (call.startsWith("GET portfolioca/")) {
                Integer clientAccountNumber = Integer.valueOf(path[2]);
                ClientAccount account = investor.clientAccounts.stream().filter(a -> a.clientAccountNumber.equals(clientAccountNumber)).findFirst().orElse(null);
                send(exchange, account == null ? 404 : 200, account == null ? Map.of("message", "unknown client account") : portfolio(List.of(account)));
            } else if (call.equals("POST transaction/buy")) {
                send(exchange, 200, buy(investorNumber, investor, read(exchange, CreateFundMidwareRequest.class)));
            } else if (call.equals("POST transaction/sell")) {
                send(exchange, 200, sell(investorNumber, investor, read(exchange, RedemptionMidwareRequest.class)));
            } else if (call.equals("POST transaction/switch")) {
                send(exchange, 200, switchFunds(investorNumber, investor, read(exchange, SwitchFundsRequest.class)));
            } else {
                send(exchange, 404, null);
            }
        } catch (Refused refused) {
            send(exchange, 200, refusal(refused.getMessage()));
        }
    }

    private PortfolioCAResponse portfolio(List<ClientAccount> accounts) {
        ArrayList<PortfolioCAClientAccount> clientAccounts = new ArrayList<>();
        for (ClientAccount account : accounts) {
            Fund fund = fund(account.fundNumber);
            double value = marketValue(account);
            PortfolioCAClientAccount clientAccount = new PortfolioCAClientAccount();
            clientAccount.setAccountGroupId(account.accountGroupId);
            clientAccount.setAccountType(1);
            clientAccount.setBrokerNumber(account.brokerNumber);
            clientAccount.setBrokerName(account.brokerName);
            clientAccount.setClientAccountGroupNumber(account.clientAccountGroupNumber);
            clientAccount.setClientAccountNumber(account.clientAccountNumber);
            clientAccount.setDescription(fund.getFundId());
            clientAccount.setDistributionMethodCode("ReInvest");
            clientAccount.setFund(json.convertValue(fund, co.zw.oldmutual.silica.middleware.responses.portfolioca.Fund.class));
            clientAccount.setIsActive(true);
            clientAccount.setInitialFee(0);
            clientAccount.setUnitPrice(fund.getUnitPrice());
            clientAccount.setTotalUnits(account.units);
            clientAccount.setAvailableUnits(account.units);
            clientAccount.setTransactableUnits(account.units);
            clientAccount.setMarketValue(value);
            clientAccount.setAvailableMarketValue(value);
            clientAccount.setTransactableValue(value);
            clientAccount.setCurrencyCode(fund.getCurrencyCode());
            clientAccount.setCcyRate(account.ccyRate);
            clientAccounts.add(clientAccount);
        }
        return new PortfolioCAResponse(clientAccounts, paging(clientAccounts.size()));
    }

    private PortfolioCAGResponse productsOf(Investor investor) {
        double total = 0;
        for (Product product : investor.products) {
            double productValue = 0;
            for (ClientAccountGroup group : product.getClientAccountGroups()) {
                group.setMarketValue(cents(investor.clientAccounts.stream()
                        .filter(account -> account.clientAccountGroupNumber.equals(group.getClientAccountGroupNumber()))
                        .mapToDouble(this::marketValue).sum()));
                productValue += group.getMarketValue();
            }
            product.setMarketValue(cents(productValue));
            total += productValue;
        }
        return new PortfolioCAGResponse(new ArrayList<>(investor.products), cents(total), null, "USD", null);
    }

    private EditBankMidwareResponse editBank(Investor investor, EditBankDetailsMidwareRequest edit) {
        BankDetails bank = investor.bankDetails.stream().filter(b -> b.getBankDetailNumber().equals(edit.getBankDetailNo())).findFirst().orElse(null);
        if (bank == null) {
            return new EditBankMidwareResponse(new ArrayList<>(List.of("Bank detail " + edit.getBankDetailNo() + " not found")), new ArrayList<>(), new Date(), true, false, false);
        }
        bank.setAccountHolderName(edit.getAccountHolderName());
        bank.setAccountNumber(edit.getAccountNumber());
        bank.setAccountType(edit.getAccountType());
        bank.setAllowETrade(edit.getAllowEtrade());
        bank.setBankNumber(edit.getBankNumber());
        bank.setBranchCode(edit.getBranchCode());
        bank.setDisabledReason(edit.getDisabledReas());
        if (edit.getPurposeTypes() != null) {
            bank.setBankPurpDetails(edit.getPurposeTypes().stream().map(id -> new BankPurpDetails(null, id)).collect(Collectors.toCollection(ArrayList::new)));
        }
        bank.setDateModified(new Date());
        return new EditBankMidwareResponse(new ArrayList<>(), new ArrayList<>(), new Date(), false, true, false);
    }

    private CreateFundMidwareResponse buy(Integer investorNumber, Investor investor, CreateFundMidwareRequest request) throws Refused {
        Transactions asked = request.getTransactions().get(0);
        ClientAccount account = account(investor, asked.getClientAccountNumber());
        boolean directDeposit = asked.getTransactDirectDeposit() != null;
        Integer amount = directDeposit ? asked.getTransactDirectDeposit().getAmount() : asked.getTransactLumpSum().getAmount();
        checkBank(investor, asked.getTransactLumpSum().getBankDetailNumber());
        checkAmount(amount, Double.MAX_VALUE);
        String valueDate = directDeposit ? asked.getTransactDirectDeposit().getStartDate() : asked.getTransactLumpSum().getStartDate();
        Integer transactionNumber = record(investorNumber, investor, account, amount, directDeposit ? "Direct Deposit" : "Lump Sum", valueDate, asked.getReferenceNumber());
        return accepted(account, new TransactionTypeDescriptionRes(transactionNumber, "Buy", directDeposit ? "Direct Deposit" : "Lump Sum"), asked.getReferenceNumber());
    }

    private CreateFundMidwareResponse sell(Integer investorNumber, Investor investor, RedemptionMidwareRequest request) throws Refused {
        RedemptionTransactions asked = request.getTransactions().get(0);
        ClientAccount account = account(investor, asked.getClientAccountNumber());
        Integer amount = asked.getTransactRedemption().getAmount();
        checkBank(investor, asked.getTransactRedemption().getBankDetailNumber());
        checkAmount(amount, marketValue(account));
        Integer transactionNumber = record(investorNumber, investor, account, -amount, "Redemption", asked.getTransactRedemption().getStartDate(), asked.getReferenceNumber());
        return accepted(account, new TransactionTypeDescriptionRes(transactionNumber, "Sell", "Redemption"), asked.getReferenceNumber());
    }

    /** The answer to an accepted buy or sell on the account. */
    private static CreateFundMidwareResponse accepted(ClientAccount account, TransactionTypeDescriptionRes description, String reference) {
        ArrayList<TransactionTypeDescriptionRes> descriptions = new ArrayList<>(List.of(description));
        TransactionsRes transaction = new TransactionsRes(String.valueOf(account.clientAccountGroupNumber), account.accountGroupId, String.valueOf(account.clientAccountNumber),
                String.valueOf(account.fundNumber), descriptions, null, true, reference);
        return new CreateFundMidwareResponse(new ArrayList<>(), new Date(), descriptions, new ArrayList<>(List.of(transaction)), false, true, false);
    }

    private SwitchMidwareResponse switchFunds(Integer investorNumber, Investor investor, SwitchFundsRequest request) throws Refused {
        co.zw.oldmutual.silica.middleware.requests.switchfunds.Transaction asked = request.getTransactions().get(0);
        ClientAccount source = account(investor, asked.getClientAccountNumber());
        Integer amount = asked.getTransactSwitch().getAmount();
        ArrayList<ClientAccount> destinations = new ArrayList<>();
        for (TransactSwitchDestination destination : asked.getTransactSwitch().getTransactSwitchDestinations()) {
            ClientAccount destinationAccount = account(investor, destination.getClientAccountNumber());
            if (destination.getIncomeDistributionMethod() != null) {
                checkBank(investor, destination.getIncomeDistributionMethod().getBankDetailNumber());
            }
            destinations.add(destinationAccount);
        }
        checkAmount(amount, marketValue(source));

        Integer transactionNumber = record(investorNumber, investor, source, -amount, "Switch Out", null, asked.getReferenceNumber());
        ArrayList<Destination> switched = new ArrayList<>();
        for (int i = 0; i < destinations.size(); i++) {
            ClientAccount destination = destinations.get(i);
            String allocation = asked.getTransactSwitch().getTransactSwitchDestinations().get(i).getAllocationPercentage();
            double share = amount * (allocation == null ? 100 : Double.parseDouble(allocation)) / 100;
            move(investorNumber, investor, destination, share, "Switch In", null, asked.getReferenceNumber(), transactionNumber);
            switched.add(new Destination(destination.clientAccountGroupNumber, destination.accountGroupId, destination.clientAccountNumber, destination.fundNumber, true));
        }
        ArrayList<TransactionTypeDescription> descriptions = new ArrayList<>(List.of(new TransactionTypeDescription(transactionNumber, "Switch", "Switch")));
        co.zw.oldmutual.silica.middleware.responses.switchfunds.Transaction transaction = new co.zw.oldmutual.silica.middleware.responses.switchfunds.Transaction(
                source.clientAccountGroupNumber, source.accountGroupId, source.clientAccountNumber, source.fundNumber, descriptions, switched, true, asked.getReferenceNumber());
        return new SwitchMidwareResponse(new ArrayList<>(), new Date(), descriptions, new ArrayList<>(List.of(transaction)), false, true, false);
    }

    private ClientAccount account(Investor investor, Integer clientAccountNumber) throws Refused {
        return investor.clientAccounts.stream().filter(account -> account.clientAccountNumber.equals(clientAccountNumber)).findFirst()
                .orElseThrow(() -> new Refused("Client account " + clientAccountNumber + " does not belong to the investor"));
    }

    private void checkBank(Investor investor, Integer bankDetailNumber) throws Refused {
        if (investor.bankDetails.stream().noneMatch(bank -> bank.getBankDetailNumber().equals(bankDetailNumber))) {
            throw new Refused("Bank detail " + bankDetailNumber + " does not belong to the investor");
        }
    }

    private void checkAmount(Integer amount, double available) throws Refused {
        if (amount == null || amount <= 0) {
            throw new Refused("The amount must be more than zero");
        }
        if (amount > available) {
            throw new Refused("The amount " + amount + " is more than the available value " + available);
        }
    }

    /** Changes the account's units by the amount and adds the entry to the history; answers the new transaction number. */
    private Integer record(Integer investorNumber, Investor investor, ClientAccount account, double amount, String type, String valueDate, String reference) {
        Integer transactionNumber = nextTransactionNumber++;
        move(investorNumber, investor, account, amount, type, valueDate, reference, transactionNumber);
        return transactionNumber;
    }

    private void move(Integer investorNumber, Investor investor, ClientAccount account, double amount, String type, String valueDate, String reference, Integer transactionNumber) {
        Fund fund = fund(account.fundNumber);
        double units = amount / fund.getUnitPrice();
        account.units += units;
        Transaction entry = new Transaction();
        entry.setAccountGroupId(account.accountGroupId);
        entry.setClientAccountGroupNumber(account.clientAccountGroupNumber);
        entry.setClientAccountNumber(account.clientAccountNumber);
        entry.setEntityNumber(investorNumber);
        entry.setFundName(fund.getFundName());
        entry.setGrossAmount(cents(amount));
        entry.setNettAmount(cents(amount));
        entry.setUnitPrice(fund.getUnitPrice());
        entry.setTotalUnits(units);
        entry.setTransactionNumber(transactionNumber);
        entry.setTransactionTypeName(type);
        entry.setStatus("Processed");
        entry.setTransactionReference(reference);
        entry.setCurrencyCode(fund.getCurrencyCode());
        LocalDate date = valueDate == null ? LocalDate.now() : LocalDate.parse(valueDate.substring(0, 10));
        entry.setValueDate(Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant()));
        entry.setCapturedDate(new Date());
        investor.transactions.add(entry);
    }

    /** The investor's entries of the entity asked for, captured from fromDate to toDate, both days included. */
    private static HistoryMidwareResponse history(Investor investor, Map<String, String> query) {
        String entity = query.get("transactionHistoryQuery.hierarchyId");
        LocalDate from = LocalDate.parse(query.get("transactionHistoryQuery.fromDate").substring(0, 10));
        LocalDate to = LocalDate.parse(query.get("transactionHistoryQuery.toDate").substring(0, 10));
        List<Transaction> entries = investor.transactions.stream().filter(entry -> String.valueOf(entry.getEntityNumber()).equals(entity)).filter(entry -> {
            LocalDate captured = entry.getCapturedDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            return !captured.isBefore(from) && !captured.isAfter(to);
        }).collect(Collectors.toList());
        return new HistoryMidwareResponse(new ArrayList<>(entries), paging(entries.size()));
    }

    private double marketValue(ClientAccount account) {
        return cents(account.units * fund(account.fundNumber).getUnitPrice());
    }

    private Fund fund(Integer fundNumber) {
        return state.funds.stream().filter(fund -> fund.getFundNumber().equals(fundNumber)).findFirst().orElseThrow();
    }

    private static Map<String, Object> refusal(String reason) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("responseMessages", List.of(Map.of("code", "INVALID", "message", reason)));
        body.put("transactionTime", new Date());
        body.put("hasError", true);
        body.put("isValid", false);
        body.put("hasWarning", false);
        return body;
    }

    private static Paging paging(int records) {
        return new Paging(1, records, records);
    }

    private static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? parts[1] : "");
        }
        return query;
    }

    private <T> T read(HttpExchange exchange, Class<T> type) throws IOException {
        return json.readValue(exchange.getRequestBody(), type);
    }

    private void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : json.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
