#!/usr/bin/env bash
# Stand-in for the API server: announces it on the local network, once a second, to UDP port 4445.
# Usage: stubs/api-server.sh <network type> <API port> <version> <print terminal>
# API_SERVER_HOST sets where the announcement goes (default: this machine).
host=${API_SERVER_HOST:-127.0.0.1}
while :; do
  printf '{"d":"%s","p":"%s","v":"%s","dh":"%s","ti":"%s"}' "$1" "$2" "$3" "$(date '+%d/%m/%Y %H:%M:%S')" "$4" >"/dev/udp/$host/4445"
  sleep 1
done
