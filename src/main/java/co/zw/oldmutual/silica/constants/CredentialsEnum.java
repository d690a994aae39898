/*
 * Fixed credential strings for role code, client code, role name and system name, each read
 * through getValue.
 */
package co.zw.oldmutual.silica.constants;

public enum CredentialsEnum {
    ROLE_CODE("INT"), CLIENT_CODE("OMZ"),ROLE_NAME("Investor"),SYSTEM_NAME("SAIP");

    private String value;

    public String getValue(){
        return value;
    }

    CredentialsEnum(String value){
        this.value = value;
    }
}
