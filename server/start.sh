#!/usr/bin/env bash
# Starts the study's Parse server on this machine (PostgreSQL from Debian's packages, parse-server
# from npm), unless it already answers. The app reads the same address, app id and client key from
# the settings in pom.xml (liverfatstudy.parse.*).
set -euo pipefail
cd "$(dirname "$0")"
export PARSE_PORT=${PARSE_PORT:-1337}
export PARSE_APP_ID=${PARSE_APP_ID:-liverfatstudy}
export PARSE_CLIENT_KEY=${PARSE_CLIENT_KEY:-liverfatstudy-client}
export PARSE_MASTER_KEY=${PARSE_MASTER_KEY:-liverfatstudy-master}
PG_PORT=${PG_PORT:-5433}
PGDATA=${PGDATA:-/tmp/liverfatstudy-pg}
health="http://127.0.0.1:$PARSE_PORT/parse/health"
curl -sf "$health" >/dev/null 2>&1 && exit 0

PGBIN=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -1)
as_pg() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }
if [ ! -f "$PGDATA/PG_VERSION" ]; then
  mkdir -p "$PGDATA"
  [ "$(id -u)" = 0 ] && chown postgres "$PGDATA"
  as_pg "$PGBIN/initdb" -D "$PGDATA" -U postgres -A trust >/dev/null
fi
if ! as_pg "$PGBIN/pg_ctl" -D "$PGDATA" status >/dev/null 2>&1; then
  as_pg "$PGBIN/pg_ctl" -D "$PGDATA" -o "-p $PG_PORT -k /tmp -c listen_addresses=127.0.0.1" -l "$PGDATA/log" -w start >/dev/null
fi
as_pg "$PGBIN/psql" -h 127.0.0.1 -p "$PG_PORT" -U postgres -tc "SELECT 1 FROM pg_database WHERE datname='parse'" | grep -q 1 \
  || as_pg "$PGBIN/createdb" -h 127.0.0.1 -p "$PG_PORT" -U postgres parse
export PARSE_DATABASE_URI="postgres://postgres@127.0.0.1:$PG_PORT/parse"

[ -d node_modules/parse-server ] || npm ci --no-audit --no-fund >/dev/null
nohup node index.js > /tmp/liverfatstudy-parse.log 2>&1 &
for _ in $(seq 1 60); do
  curl -sf "$health" >/dev/null 2>&1 && exit 0
  sleep 1
done
echo "parse-server did not start; see /tmp/liverfatstudy-parse.log" >&2
exit 1
