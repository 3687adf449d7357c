/*
 * Wraps a java.net.HttpCookie, which is not itself Serializable, so it can be stored with Java
 * serialization. writeObject writes the cookie's fields one by one, and readObject reads them back
 * in the same order into a new HttpCookie held in clientCookie. getCookie returns that restored
 * cookie when there is one, and otherwise the cookie given to the constructor.
 */
package com.dorreRix.jeong_hongwoo.childo_main.Cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

//HttpCookie를 직렬화할 수 있도록 감싸는 클래스
public class SerializableHttpCookie implements Serializable {

    /**
     * This value stays fixed so that streams written earlier still match this class when they are
     * read.
     */
    private static final long serialVersionUID = 6374381323722046732L;

    /**
     * Because this field is transient, it is null on an object created by deserialization, and
     * getCookie then falls back to clientCookie.
     */
    private transient final HttpCookie cookie;//직렬화에서 제외되는 원본 쿠키
    private transient HttpCookie clientCookie;//역직렬화로 복원된 쿠키
    //-----------------------생성자-----------------------
    public SerializableHttpCookie(HttpCookie cookie) {
        this.cookie = cookie;
    }
    //-----------------------메소드-----------------------
    public HttpCookie getCookie() {
        // A deserialized instance has clientCookie set and cookie null, while a constructed one
        // has the reverse, so one of the two is returned.
        HttpCookie bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }
    //-----------------직렬화 시 호출되는 함수(암묵적)--------------
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The write order and types must match readObject exactly: six strings and a long
        // interleaved, then an int and two booleans. Reordering or changing one of them corrupts
        // every field after it. The wrapped cookie must be non-null here.
        out.writeObject(cookie.getName());
        out.writeObject(cookie.getValue());
        out.writeObject(cookie.getComment());
        out.writeObject(cookie.getCommentURL());
        out.writeObject(cookie.getDomain());
        out.writeLong(cookie.getMaxAge());
        out.writeObject(cookie.getPath());
        out.writeObject(cookie.getPortlist());
        out.writeInt(cookie.getVersion());
        out.writeBoolean(cookie.getSecure());
        out.writeBoolean(cookie.getDiscard());    }
    //-----------------역직렬화 시 호출되는 함수(암묵적)--------------
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {

        String name = (String) in.readObject();
        String value = (String) in.readObject();
        // Name and value are read first because the HttpCookie constructor needs them. The
        // constructor throws IllegalArgumentException for an invalid name, which aborts the read.
        clientCookie = new HttpCookie(name, value);
        clientCookie.setComment((String) in.readObject());
        clientCookie.setCommentURL((String) in.readObject());
        clientCookie.setDomain((String) in.readObject());
        clientCookie.setMaxAge(in.readLong());
        clientCookie.setPath((String) in.readObject());
        clientCookie.setPortlist((String) in.readObject());
        clientCookie.setVersion(in.readInt());
        clientCookie.setSecure(in.readBoolean());
        clientCookie.setDiscard(in.readBoolean());
    }
}
