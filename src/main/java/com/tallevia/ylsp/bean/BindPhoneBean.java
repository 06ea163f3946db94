package com.tallevia.ylsp.bean;

/**
 * Reply of the bind-phone info request: the bound phone, empty when none is bound.
 */
public class BindPhoneBean extends BaseBean {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
