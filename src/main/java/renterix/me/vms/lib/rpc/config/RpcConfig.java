package renterix.me.vms.lib.rpc.config;

/**
 * The media server's JSON-RPC address, kept for the log; null until a server is set.
 */
public final class RpcConfig {

    public static String serverUrl;
}
