/*
 * Wraps an OkHttp Cookie so it can pass through Java serialization. Both cookie fields are
 * transient, so writeObject and readObject carry the cookie's attributes by hand, one field at a
 * time, and the two methods must keep the same order. After deserialization, cookies is null and
 * the rebuilt cookie sits in clientCookies, which getCookies prefers.
 */
package com.alrotec.lawyer_admin.network.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * 描述:okhhtp 自带cookie 进行序列化
 */
public class OkHttpCookies implements Serializable {
    /**
     * Set only by the constructor. Being final and transient, it is null on any instance produced
     * by deserialization.
     */
    private transient final Cookie cookies;
    /**
     * Filled only by readObject, so it is non-null only on a deserialized instance.
     */
    private transient Cookie clientCookies;

    public OkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    /**
     * Returns the rebuilt cookie after deserialization, otherwise the one passed to the
     * constructor.
     */
    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }

    /**
     * Writes name, value, expiry, domain, path, then four flags. readObject must read them back in
     * exactly this order and with the same types.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.writeObject(cookies.name());
        objectOutputStream.writeObject(cookies.value());
        objectOutputStream.writeLong(cookies.expiresAt());
        objectOutputStream.writeObject(cookies.domain());
        objectOutputStream.writeObject(cookies.path());
        objectOutputStream.writeBoolean(cookies.secure());
        objectOutputStream.writeBoolean(cookies.httpOnly());
        objectOutputStream.writeBoolean(cookies.hostOnly());
        objectOutputStream.writeBoolean(cookies.persistent());
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        String name = (String) objectInputStream.readObject();
        String value = (String) objectInputStream.readObject();
        long expiresAt = objectInputStream.readLong();
        String domain = (String) objectInputStream.readObject();
        String path = (String) objectInputStream.readObject();
        boolean secure = objectInputStream.readBoolean();
        boolean httpOnly = objectInputStream.readBoolean();
        boolean hostOnly = objectInputStream.readBoolean();
        // persistent flag is read but not used
        objectInputStream.readBoolean();
        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        builder = builder.expiresAt(expiresAt);
        // The host-only flag picks which builder call sets the domain, so that flag survives the
        // round trip.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        // The builder has no false setter here, so secure and httpOnly are applied only when true.
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies = builder.build();
    }
}
