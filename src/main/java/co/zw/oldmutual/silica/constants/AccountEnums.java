/*
 * Fixed account strings, an account group id and a reinvest distribution method, each read through
 * getValue.
 */
package co.zw.oldmutual.silica.constants;

public enum  AccountEnums {
    ACCOUNT_GROUP_ID("GENZ"), REINVEST_DISTRIBUTION_METHOD("ReInvest");

    private String value;

    public String getValue() {
        return value;
    }

    AccountEnums(String value){
        this.value = value;
    }
}
