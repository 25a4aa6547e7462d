package net.wellenix.facesdk;

public final class R {

    private R() {}
}
