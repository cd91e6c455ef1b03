/*
 * Listens for UDP broadcast datagrams on a fixed port and hands the result to JavaScript as a
 * JSON-like string through a promise. capturarPacoteBroadcast binds the socket, reads up to two
 * packets, parses each with desserializarPacote, tags it with the sender's address and host name,
 * and reports through serializarPacote. When a timeout comes before any packet, it calls itself
 * again, counting attempts in a static counter shared by all calls.
 */
package com.briverix.Broadcast;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BroadcastModule extends ReactContextBaseJavaModule  {

    /**
     * Static, so the socket from the latest call is the one that every catch and finally block
     * closes, including those of outer recursive calls.
     */
    private static DatagramSocket socket;
    private final static int PORTA_BROADCAST = 4445;
    private static final int TAM_PACOTE = 256;
    /**
     * Counts timeouts in a row with no packet received; it is reset to zero whenever a call
     * resolves the promise, so a new search starts from zero.
     */
    private static int numTentativas = 0;
    private static final int LIMITE_INTERFACES_REDE = 2;
    private static final int TIMEOUT_MSG_BROADCAST = 10000;

    BroadcastModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "BroadcastModule";
    }

    @ReactMethod
    public synchronized void capturarPacoteBroadcast(Promise promise) {
        List<PacoteBroadCastDTO> packets = new LinkedList<>();
        try {
            // If the port is already bound, this throws into the general catch, which resolves
            // with result false.
            socket = new DatagramSocket(PORTA_BROADCAST);
            for (int i = 0; i < LIMITE_INTERFACES_REDE; i++) {
                byte[] buf = new byte[TAM_PACOTE];
                DatagramPacket packet = new DatagramPacket(buf, buf.length);

                socket.setSoTimeout(TIMEOUT_MSG_BROADCAST);
                socket.receive(packet);

                InetAddress address = packet.getAddress();
                // ISO-8859-1 maps each byte to one char, and only the received length is decoded,
                // so unused buffer bytes are left out.
                String jsonstring = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.ISO_8859_1).trim();
                PacoteBroadCastDTO broadCastDTO = desserializarPacote(jsonstring);
                broadCastDTO.setIp(address.getHostAddress());
                broadCastDTO.setNomeServidor(address.getHostName());
                packets.add(broadCastDTO);
                if (packets.size() == LIMITE_INTERFACES_REDE)
                    break;
            }
            numTentativas = 0;
            socket.close();
            promise.resolve(serializarPacote(packets, true, "A conex\u00e3o foi realizada com sucesso!"));
        } catch (SocketTimeoutException e) {
            socket.close();
            if (!packets.isEmpty()) {
                // The servers that answered before the timeout were found
                numTentativas = 0;
                promise.resolve(serializarPacote(packets, true, "A conex\u00e3o foi realizada com sucesso!"));
                return;
            }
            Log.d("Erro", "Timeout excedido! N\u00e3o foi poss\u00edvel encontrar a API SPICE na rede local, por favor, verifique se o servi\u00e7o est\u00e1 ativo. " + numTentativas, e);
            // Trace: the first call to time out sees 0 and retries with 1; the sixth sees 5 and
            // resolves with result false, so there are up to six waits of ten seconds each.
            if (numTentativas > 4) {
                promise.resolve(serializarPacote(packets, false, "N\u00e3o foi possivel realizar a conex\u00e3o... Tentativas: " + numTentativas + "\n" + e.getMessage()));
                numTentativas = 0;
            } else {
                numTentativas++;
                capturarPacoteBroadcast(promise);
            }
        } catch (Exception e) {
            e.printStackTrace();
            numTentativas = 0;
            promise.resolve(serializarPacote(packets, false, "N\u00e3o foi possivel realizar a conex\u00e3o... Tentativas: " + numTentativas + "\n" + e.getMessage()));
        } finally {
            // Frees the port so later calls can bind it again
            if (socket != null && !socket.isClosed())
                socket.close();
        }
    }

    /**
     * Parses the payload by string splitting, not with a JSON parser. Trace for
     * {"d":"x","p":"8080"}: the braces are removed, splitting on "," gives "d":"x and p":"8080",
     * and splitting each on ":" and stripping quotes gives d=x and p=8080. Unknown keys are
     * ignored; a pair with no ":" throws on chaveValor[1] and reaches the caller's general catch.
     */
    private PacoteBroadCastDTO desserializarPacote(String broadcastDatagramPayload) {
        //divide cada texto delimitado por vírgulas
        String[] pares = broadcastDatagramPayload.replaceAll("\\{", "").replaceAll("\\}", "").split("\",\"");
        PacoteBroadCastDTO broadCastDTO = new PacoteBroadCastDTO();

        //para cada conjunto de chave e valor (nome:valor) esta verificação será feita
        for (int i = 0; i < pares.length; i++) {
            String[] chaveValor = pares[i].split("\":\"");
            //Chave a ser comparada (texto retirado de responses ex: "d","n" obteremos d e n)
            String chave = chaveValor[0].replaceAll("\"", "");
            //dados mais importantes a serem extraidos do pacote
            String valor = chaveValor[1].replaceAll("\"", "");

            switch (chave) {
                case "d":
                    broadCastDTO.setTipoRede(valor);
                    break;
                case "p":
                    broadCastDTO.setPorta(valor);
                    break;
                case "v":
                    broadCastDTO.setVersaoApi(valor);
                    break;
                case "dh":
                    broadCastDTO.setDataHora(valor);
                    break;
                case "ti":
                    broadCastDTO.setTerminalImpressao(valor);
                    break;
                default:
                    break;
            }
        }
        return broadCastDTO;
    }

    /**
     * Builds the reply with HashMap.toString, with keys and values already quoted, then turns each
     * = into :, giving {"result":"true", "content":[...], "message":"..."} in no fixed key order.
     * result is sent as a quoted string, not as a JSON boolean.
     */
    private String serializarPacote(List<PacoteBroadCastDTO> pacotes, boolean result, String message) {
        Map<String, String> mappedPacket = new HashMap<>();
        List<Object> content = new ArrayList<>();
        for (PacoteBroadCastDTO pacote : pacotes) {
            Map<String, String> mappedBroadcast = new HashMap<>();
            mappedBroadcast.put("\"ip\"", "\"" + pacote.getIp() + "\"");
            mappedBroadcast.put("\"d\"", "\"" + pacote.getTipoRede() + "\"");
            mappedBroadcast.put("\"p\"", "\"" + pacote.getPorta() + "\"");
            mappedBroadcast.put("\"nomeServidor\"", "\"" + pacote.getNomeServidor() + "\"");
            mappedBroadcast.put("\"dh\"", "\"" + pacote.getDataHora() + "\"");
            mappedBroadcast.put("\"v\"", "\"" + pacote.getVersaoApi() + "\"");
            mappedBroadcast.put("\"ti\"", "\"" + pacote.getTerminalImpressao() + "\"");
            content.add(mappedBroadcast);
        }
        mappedPacket.put("\"result\"", "\"" + result + "\"");
        mappedPacket.put("\"content\"", content.toString());
        // Backslashes are escaped first, so the backslashes added for quotes and newlines are not
        // doubled.
        mappedPacket.put("\"message\"", "\"" + message.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"");
        return mappedPacket.toString().replace("=", ":");
    }
}
