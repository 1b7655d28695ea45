/*
 * Groups cloud requests as static nested subclasses of AbstractCloudCall; each overrides
 * parseResult to turn the server's JSON reply into a result, and some constructors pass request
 * parameters to addParam. Many parsers share one pattern: read an integer code, defaulting to
 * 100000 when absent, and only when it is 0 and the payload key exists wrap that payload in a
 * CloudModel$ type, else return null. Others return the raw code with -1 or 100000 as the
 * missing-code value, or hand the whole reply to a model without checking code. The outer class
 * holds no state, and each nested call parses independently.
 */
package jsonrpc.api.call.cloud.transmission;

import jsonrpc.api.AbstractCloudCall;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$BarName;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$LoginResult;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$LogoInfo;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$LowVersionResult;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$OrderId;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$PrepareAmount;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$RegisterStatus;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$RoomPrice;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$RoomStatus;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$WelcomeUi;

import org.codehaus.jackson.JsonNode;

public final class CloudSelveVel {
    /**
     * Adds no parameters of its own; its parser yields a CloudModel$PrepareAmount on success or
     * null.
     */
    public static class CalcOrder extends AbstractCloudCall {
        /**
         * @param node jsonrpc服务器返回的原始数据
         * @return PrepareAmount 无返回null
         */
        @Override
        protected final Object parseResult(JsonNode node) {
            // A missing code becomes 100000 so only an explicit 0 counts as success; for example
            // {} gives 100000 and ends in null, while {"code":0,"res":{...}} wraps res.
            int code = node.has("code") ? node.get("code").getIntValue() : 100000;
            // Both checks are needed: a reply with code 0 but no res also returns null instead of
            // wrapping an absent node.
            if (code == 0 && node.has("res")) {
                JsonNode res = node.get("res");
                CloudModel$PrepareAmount prepareAmount = new CloudModel$PrepareAmount(res);
                return prepareAmount;
            } else {
                return null;
            }
        }
    }

    public static class Callwaiter extends AbstractCloudCall {
        /**
         * @param node jsonrpc服务器返回的原始数据
         * @return code 无返回-1
         */
        @Override
        protected final Object parseResult(JsonNode node) {
            // Returns the server code itself, boxed as an Integer, with -1 standing in when the
            // reply has no code field.
            return node.has("code") ? node.get("code").getIntValue() : -1;
        }

        public Callwaiter(String rid){
            super();
            // The rid argument is the only parameter this constructor adds.
            addParam("rid", rid);
        }
    }

    public static class ClientInfo extends AbstractCloudCall {
        /**
         * @param node jsonrpc服务器返回的原始数据
         * @return LowVersionResult 无返回null
         */
        @Override
        protected final Object parseResult(JsonNode node) {
            int code = node.has("code") ? node.get("code").getIntValue() : 100000;
            if (code == 0 && node.has("res")) {
                JsonNode res = node.get("res");
                CloudModel$LowVersionResult lowVersionResult = new CloudModel$LowVersionResult(res);
                return lowVersionResult;
            } else {
                return null;
            }
        }

        public ClientInfo() {
            super();
            // Both parameters are fixed string constants here; the constructor takes no arguments.
            addParam("orderFrom", "orderFrom");
            addParam("ver", "versionCode");
        }
    }

    public static class CreateOrder extends AbstractCloudCall {
        /**
         * @param node jsonrpc服务器返回的原始数据
         * @return OrderId 无返回null
         */
        @Override
        protected final Object parseResult(JsonNode node) {
            int code = node.has("code") ? node.get("code").getIntValue() : 100000;
            if (code == 0 && node.has("res")) {
                JsonNode res = node.get("res");
                CloudModel$OrderId orderId = new CloudModel$OrderId(res);
                return orderId;
            } else {
                return null;
            }
        }

        /**
         * All five arguments are added as strings in this order, so playtime and is3D are sent as
         * text rather than number or boolean.
         */
        public CreateOrder(String rid, String category, String playtime, String is3D, String orderFrom) {
            super();
            addParam("rid", rid);
            addParam("category", category);
            addParam("playtime", playtime);
            addParam("is3D", is3D);
            addParam("orderFrom", orderFrom);
        }
    }

    public static class Get1905Num extends AbstractCloudCall {
        /**
         * @param node jsonrpc服务器返回的原始数据
         * @return alias 无返回-1
         */
        @Override
        protected final Object parseResult(JsonNode node) {
            // Same success test as the wrapped calls, but the failure value is -1 instead of null.
            int code = node.has("code") ? node.get("code").getIntValue() : 100000;
            if (code == 0 && node.has("res")) {
                JsonNode res = node.get("res");
                // The result is the integer alias inside res; -1 comes back both on failure and
                // when res lacks alias, so the two cases look the same. For example
                // {"code":0,"res":{"alias":12}} gives 12.
                return res.has("alias") ? res.get("alias").getIntValue() : -1;
            } else {
                return -1;
            }
        }
    }

    public static class GetBarName extends AbstractCloudCall {
        /**
         * @param node jsonrpc服务器返回的原始数据
         * @return CloudModel$BarName 无返回null
         */
        @Override
        protected final Object parseResult(JsonNode node) {
            int code = node.has("code") ? node.get("code").getIntValue() : 100000;
            if (code == 0 && node.has("res")) {
                JsonNode res = node.get("res");
                CloudModel$BarName barName = new CloudModel$BarName(res);
                return barName;
            } else {
                return null;
            }
        }
    }


    public static class GetHash extends AbstractCloudCall {
        /**
         * @return <String> 无返回null
         */
        @Override
        protected final Object parseResult(JsonNode node) {
            // Unlike most parsers here it checks node for null and reads hash at the top level
            // with no code check; Jackson's getTextValue gives null when hash is not a text node.
            return node != null && node.has("hash") ? node.get("hash").getTextValue() : null;
        }
    }

    public static class GetLogo extends AbstractCloudCall {
        /**
         * @param node jsonrpc服务器返回的原始数据
         * @return LogoInfo 无返回null
         */
        @Override
        protected final Object parseResult(JsonNode node) {
            int code = node.has("code") ? node.get("code").getIntValue() : 100000;
            // The payload is read from data rather than res, so a successful reply that carries
            // only res still yields null.
            if (code == 0 && node.has("data")) {
                JsonNode res = node.get("data");
                CloudModel$LogoInfo logoInfo = new CloudModel$LogoInfo(res);
                return logoInfo;
            } else {
                return null;
            }
        }
    }

    public static class GetRoomPrice extends AbstractCloudCall {
        /**
         * @param node jsonrpc服务器返回的原始数据
         * @return RoomPrice 无返回null
         */
        @Override
        protected final Object parseResult(JsonNode node) {
            int code = node.has("code") ? node.get("code").getIntValue() : 100000;
            if (code == 0 && node.has("res")) {
                JsonNode res = node.get("res");
                CloudModel$RoomPrice roomPrice = new CloudModel$RoomPrice(res);
                return roomPrice;
            } else {
                return null;
            }
        }
    }

    public static class GetRoomStatus extends AbstractCloudCall {
        /**
         * @param node jsonrpc服务器返回的原始数据
         * @return CloudModel$RoomStatus 无返回null
         */
        @Override
        protected final Object parseResult(JsonNode node) {
            int code = node.has("code") ? node.get("code").getIntValue() : 100000;
            if (code == 0 && node.has("res")) {
                JsonNode res = node.get("res");
                CloudModel$RoomStatus roomStatus = new CloudModel$RoomStatus(res);
                return roomStatus;
            } else {
                return null;
            }
        }
    }

    public static class GetWelcomeUi extends AbstractCloudCall {
        /**
         * @param node jsonrpc服务器返回的原始数据
         * @return CloudModel$WelcomeUi 无返回null
         */
        @Override
        protected final Object parseResult(JsonNode node) {
            int code = node.has("code") ? node.get("code").getIntValue() : 100000;
            if (code == 0 && node.has("res")) {
                // The model receives the welcomeUI child of res, not res itself; for
                // {"code":0,"res":{"welcomeUI":{...}}} the inner object is passed on.
                JsonNode res = node.get("res").get("welcomeUI");
                CloudModel$WelcomeUi welcomeUi = new CloudModel$WelcomeUi(res);
                return welcomeUi;
            } else {
                return null;
            }
        }

        public GetWelcomeUi(String orderFrom) {
            super();
            // orderFrom is the only parameter this constructor adds.
            addParam("orderFrom", orderFrom);
        }
    }

    public static class Isregistered extends AbstractCloudCall {
        /**
         * @param node jsonrpc服务器返回的原始数据
         * @return CloudModel$RegisterStatus 无返回null
         */
        @Override
        protected final Object parseResult(JsonNode node) {
            // The whole reply is wrapped without looking at code, so any non-null node, including
            // an error reply, produces a CloudModel$RegisterStatus.
            if (node != null) {
                JsonNode res = node;
                CloudModel$RegisterStatus registerStatus = new CloudModel$RegisterStatus(res);
                return registerStatus;
            } else {
                return null;
            }
        }
    }

    public static class Login extends AbstractCloudCall {
        /**
         * @param node jsonrpc服务器返回的原始数据
         * @return CloudModel$LoginResult 无返回null
         */
        @Override
        protected final Object parseResult(JsonNode node) {
            // Like Isregistered, the full reply goes to the model unchecked; Poll below builds the
            // same CloudModel$LoginResult type.
            if (node != null) {
                JsonNode res = node;
                return new CloudModel$LoginResult(res);
            } else {
                return null;
            }
        }
    }

    public static class Poll extends AbstractCloudCall {
        /**
         * @param node jsonrpc服务器返回的原始数据
         * @return CloudModel$LoginResult 无返回null
         */
        @Override
        protected final Object parseResult(JsonNode node) {
            // Parses exactly as Login does, so both replies yield a CloudModel$LoginResult that
            // can be handled alike.
            if (node != null) {
                JsonNode res = node;
                CloudModel$LoginResult loginResult = new CloudModel$LoginResult(res);
                return loginResult;
            } else {
                return null;
            }
        }
    }

    public static class QrCode extends AbstractCloudCall {
        /**
         * @param node jsonrpc服务器返回的原始数据
         * @return url 无返回null
         */
        @Override
        protected final Object parseResult(JsonNode node) {
            int code = node.has("code") ? node.get("code").getIntValue() : 100000;
            // The url sits at the top level beside code rather than under res, and its text value
            // is returned as a String.
            if (code == 0 && node.has("url")) {
                JsonNode res = node.get("url");
                return res.getTextValue();
            } else {
                return null;
            }
        }
    }

    public static class SetLogo extends AbstractCloudCall {
        /**
         * @param node jsonrpc服务器返回的原始数据
         * @return code 无返回-1
         */
        @Override
        protected final Object parseResult(JsonNode node) {
            // Returns the raw code with -1 when absent, the same convention as Callwaiter.
            return node.has("code") ? node.get("code").getIntValue() : -1;
        }
    }

    public static class UpdateSkin extends AbstractCloudCall {
        /**
         * @param node jsonrpc服务器返回的原始数据
         * @return code 无返回100000
         */
        @Override
        protected final Object parseResult(JsonNode node) {
            // Here the missing-code value is 100000, matching the default the wrapped parsers use,
            // not the -1 of Callwaiter and SetLogo.
            return node.has("code") ? node.get("code").getIntValue() : 100000;
        }

        /**
         * rid, ip and skin are each added under their own name, in that order.
         */
        public UpdateSkin(String rid, String ip, String skin) {
            super();
            addParam("rid", rid);
            addParam("ip", ip);
            addParam("skin", skin);
        }
    }
}
