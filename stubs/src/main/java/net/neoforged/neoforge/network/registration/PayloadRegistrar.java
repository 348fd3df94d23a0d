// Stand-in for NeoForge's net.neoforged.neoforge.network.registration.PayloadRegistrar.
package net.neoforged.neoforge.network.registration;

public class PayloadRegistrar {
    private final String version;

    /**
     * Only keeps the version; payload registration methods are absent.
     */
    public PayloadRegistrar(String version) { this.version = version; }

    public String version() { return version; }
}
