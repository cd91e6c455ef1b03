/*
 * Holds one discovered server. Lombok generates the accessors, constructors and a builder, and the
 * Jackson names match the short keys used in the broadcast payload.
 */
package com.briverix.Broadcast;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@JsonInclude(JsonInclude.Include.NON_NULL)
@EqualsAndHashCode(of = "ip")
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class PacoteBroadCastDTO {
    private String ip;
    @JsonProperty("d")
    private String tipoRede;
    @JsonProperty("p")
    private String porta;
    private String nomeServidor;
    @JsonProperty("dh")
    private String dataHora;
    @JsonProperty("v")
    private String versaoApi;
    @JsonProperty("ti")
    private String terminalImpressao;
}
