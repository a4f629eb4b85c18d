// The study's Parse server on this machine: the real parse-server package on PostgreSQL.
// Settings come from the environment; server/start.sh sets them.
const path = require('path');
const express = require('express');
const { ParseServer } = require('parse-server');

const port = Number(process.env.PARSE_PORT || 1337);
const serverURL = `http://localhost:${port}/parse`;

async function main() {
  const server = new ParseServer({
    databaseURI: process.env.PARSE_DATABASE_URI,
    appId: process.env.PARSE_APP_ID,
    clientKey: process.env.PARSE_CLIENT_KEY,
    masterKey: process.env.PARSE_MASTER_KEY,
    serverURL,
    allowClientClassCreation: true,
    auth: {
      hiresearch: { module: path.join(__dirname, '..', 'stubs', 'parse-auth', 'hiresearch.js') },
    },
  });
  await server.start();
  const app = express();
  app.use('/parse', server.app);
  // Stand-ins beside the study's server: HiResearch's open id service and the partner's page.
  app.get('/authservice/v1/oidc/openid', require(path.join(__dirname, '..', 'stubs', 'hiresearch-web', 'openid.js')));
  app.use('/partner', express.static(path.join(__dirname, '..', 'stubs', 'partner-web')));
  app.listen(port, '127.0.0.1', () => console.log(`parse-server listening on ${serverURL}`));
}

main().catch((e) => {
  console.error(e);
  process.exit(1);
});
