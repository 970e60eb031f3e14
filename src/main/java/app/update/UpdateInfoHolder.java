package app.update;

public class UpdateInfoHolder {
    /**
     * Public and mutable, and null until some code assigns it.
     */
    public g.j.b.e.a.a.a updateInfo;
}
