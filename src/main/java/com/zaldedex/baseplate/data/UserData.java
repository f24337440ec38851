package com.zaldedex.baseplate.data;

import java.util.Observable;

/**
 * The user's details shared by the auth fragments. Setting the email notifies the observers.
 */
public class UserData extends Observable {
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        setChanged();
        notifyObservers(email);
    }
}
